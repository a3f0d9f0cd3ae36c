/*
 * Implements the DisplayNameEvents callbacks as no-ops, so the screen can be shown without
 * reacting to edits, focus loss or saving.
 */
package app.onboarding.displayname

object EmptyDisplayNameListener : DisplayNameEvents {
    override fun onFirstNameLoosesFocus() { }
    override fun onLastNameLoosesFocus() { }
    override fun updateDisplayFirstName(firstName: String) { }
    override fun updateDisplayLastName(lastName: String) { }
    override fun onSaveDisplayNames() { }
}
