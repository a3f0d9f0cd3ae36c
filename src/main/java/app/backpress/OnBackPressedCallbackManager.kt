package app.backpress

/**
 * Registers the handlers that BackPressListener.handle dispatches to.
 */
interface OnBackPressedCallbackManager {
    fun addHandler(handler: BackPressHandler)

    fun removeHandler(handler: BackPressHandler)
}
