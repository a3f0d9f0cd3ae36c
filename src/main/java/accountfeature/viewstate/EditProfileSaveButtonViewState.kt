/*
 * Holds the save button's title and its enabled and loading flags, and the button starts enabled.
 */
package accountfeature.viewstate

data class EditProfileSaveButtonViewState(
    val title: String = "",
    val enabled: Boolean = true,
    val isLoading: Boolean = false
)
