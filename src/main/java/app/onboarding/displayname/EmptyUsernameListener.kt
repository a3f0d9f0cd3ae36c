package app.onboarding.displayname

/**
 * No-op listener for the preview; edits, focus and Next are all ignored.
 */
object EmptyUsernameListener : UsernameEvents {
    override fun onNextClicked() { }
    override fun onUsernameGainFocus() { }
    override fun onUsernameChanged(username: String) { }
}
