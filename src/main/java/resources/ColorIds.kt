/*
 * Holds colour resource ids for the username screen and the edit-profile toolbar. They are plain
 * int vals, not resolved colours, so callers resolve them against a Context.
 */
package resources

/**
 * Colour resources of the username screen and the edit-profile toolbar.
 */
object ColorIds {
    val screenBackground = R.color.username_screen_background
    val hintText = R.color.username_hint_text
    val nextButtonBackground = R.color.username_next_button_background
    val nextButtonText = R.color.username_next_button_text
    val usernameAvailable = R.color.username_available
    val usernameNotAvailable = R.color.username_not_available
    val usernameUnspecified = R.color.username_unspecified
    val toolbarBackground = R.color.edit_profile_toolbar_background
    val toolbarTitle = R.color.edit_profile_toolbar_title
}
