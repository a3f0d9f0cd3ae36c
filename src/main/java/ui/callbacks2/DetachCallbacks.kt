/*
 * Pairs a reattach callback carrying a ScreenState with an argument-free detach callback.
 */
package ui.callbacks2

import app.uistate.ScreenState

interface DetachCallbacks {
    fun onReattach(state: ScreenState)
    fun onDetach()
}
