/*
 * Mostly string resource ids for the username screen, the edit-profile toolbar and link and bio
 * validation, plus one layout id at the end.
 */
package resources

/**
 * String resources of the username screen, the edit-profile toolbar and link validation.
 */
object LayoutIds {
    val usernameHeading = R.string.username_heading
    val usernameSubtitle = R.string.username_subtitle
    val usernameLabel = R.string.username_label
    val usernameHint = R.string.username_hint
    val snackbarMessage = R.string.username_snackbar_message
    val next = R.string.username_next
    /**
     * The text of the availability result. The colours of the same names are in ColorIds.
     */
    val usernameAvailable = R.string.username_available_text
    val usernameNotAvailable = R.string.username_not_available_text
    val editProfileAction = R.string.edit_profile_action
    val invalidLinkError = R.string.invalid_link_error
    val bioContentDescription = R.string.bio_content_description
    val bioEmptyError = R.string.bio_empty_error
    val bioRemainingCharactersLabel = R.string.bio_remaining_characters_label
    val message_error_general = R.string.message_error_general
    /**
     * The only layout id here. Everything above it is a string.
     */
    val customDialog = R.layout.custom_dialog
}
