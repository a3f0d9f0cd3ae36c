package suggestions

/** The entries of the upload type sheet: create a post, or log in first. */
sealed class SuggestionItem {
    object Create : SuggestionItem()
    object Login : SuggestionItem()
}
