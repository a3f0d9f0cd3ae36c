/*
 * Either empty, or a state holding a list of mention suggestions.
 */
package app.suggestions

import app.mentions3.MentionSuggestion

sealed class SuggestionsState {
    object Empty : SuggestionsState()
    data class ExistingSuggestions(val suggestions: List<MentionSuggestion>) : SuggestionsState()
}
