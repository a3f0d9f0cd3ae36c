package app.onboarding.displayname

/**
 * What the display-name screen reports: edits of either name, either field losing focus, and save.
 */
interface DisplayNameEvents {
    fun updateDisplayFirstName(firstName: String)
    fun updateDisplayLastName(lastName: String)
    fun onFirstNameLoosesFocus()
    fun onLastNameLoosesFocus()
    fun onSaveDisplayNames()
}
