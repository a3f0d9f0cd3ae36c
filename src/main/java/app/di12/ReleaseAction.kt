/*
 * Resets the given OverlayStateStore; a null store is ignored.
 */
package app.di12

import overlay.OverlayStateStore

internal object ReleaseAction : Function1<OverlayStateStore?, Unit> {
    override fun invoke(p1: OverlayStateStore?): Unit {
        p1?.reset()
    }
}
