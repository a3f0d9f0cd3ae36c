package app.onboarding.displayname

/**
 * What the username screen reports: edits of the name, the field gaining focus and Next.
 */
interface UsernameEvents {
    fun onUsernameChanged(username: String)
    fun onUsernameGainFocus()
    fun onNextClicked()
}
