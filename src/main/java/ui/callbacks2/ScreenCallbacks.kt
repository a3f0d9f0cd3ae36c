/*
 * Combines navigation, request, message, completion and visibility callbacks, adding state
 * delivery and lifecycle-style events.
 */
package ui.callbacks2

import app.uistate.ScreenState

interface ScreenCallbacks : NavigationCallbacks, CombinedCallbacks, VisibilityCallbacks {

    fun onState(state: ScreenState)
    fun onPause()
    fun onFinish()
    fun onCancel()
    fun onStop()
}
