/*
 * Releases a CaptionTrackController when given one and does nothing for null.
 */
package app.di12

import caption.CaptionTrackController

internal val PlayerReleaseAction: Function1<CaptionTrackController?, Unit> = {
    it?.release()
}
