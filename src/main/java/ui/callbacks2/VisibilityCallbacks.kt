/*
 * Boolean setters for the visible, enabled and loading flags, plus a reset.
 */
package ui.callbacks2

interface VisibilityCallbacks {

    fun onReset()
    fun setVisible(isVisible: Boolean)
    fun setEnabled(isEnabled: Boolean)
    fun setLoading(isLoading: Boolean)
}
