/*
 * Mention actions: idle, or a suggestion lookup that delivers a SuggestionsState through its
 * callback.
 */
package mention

sealed class MentionAction {
    object MentionIdle : MentionAction()

    data class LookupForMentionSuggestions(
        val previousTextEdition: String,
        val onMentionSuggestionsRetrieved: (SuggestionsState) -> Unit
    ) : MentionAction()
}
