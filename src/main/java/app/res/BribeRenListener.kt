/*
 * Receives component state changes; the default does nothing.
 */
package app.res

interface BribeRenListener {
    fun onLunaComponentStateChanged(state: LunaComponentState) = Unit
}
