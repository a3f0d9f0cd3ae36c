/*
 * Receives a ScreenState when bound and a clear signal when released.
 */
package ui.callbacks2

import app.uistate.ScreenState

interface BindCallbacks {
    fun onBind(state: ScreenState)
    fun onClear()
}
