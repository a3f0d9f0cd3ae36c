package app.onboarding.displayname

import ui.callbacks.ActionListener

/**
 * No-op listener for the preview; cancel, retry and errors are all ignored.
 */
object EmptyUsernameListener : ActionListener {
    override fun onCancel() { }
    override fun onRetry() { }
    override fun onError(usernameInput: String) { }
}
