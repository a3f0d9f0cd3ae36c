/*
 * Dispatches a back press to registered handlers, in registration order, whose target equals the
 * host's current target. It returns true at the first handler that consumes it, and false if none
 * matches or none consumes it.
 */
package app.backpress

class BackPressDispatcher : BackPressListener, OnBackPressedCallbackManager {
    private var handlers = listOf<BackPressHandler>()

    override fun handle(onBackPressedActivityHandler: BackPressHost): Boolean {
        handlers.filter { it.target == onBackPressedActivityHandler.backPressTarget }.forEach {
            if (it.handle(onBackPressedActivityHandler)) return true
        }
        return false
    }

    override fun addHandler(handler: BackPressHandler) {
        handlers = handlers + handler
    }

    override fun removeHandler(handler: BackPressHandler) {
        handlers = handlers - handler
    }
}
