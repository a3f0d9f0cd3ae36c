/*
 * Message callbacks plus a single argument-free refresh request.
 */
package ui.callbacks2

interface RefreshCallbacks : MessageCallbacks {

    fun onRefresh()
}
