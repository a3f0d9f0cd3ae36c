/*
 * Lookup result: no suggestions, or a suggestion list tied to the text region it matched.
 */
package mention

import text.TextRegion

sealed class SuggestionsState {
    object NoSuggestions : SuggestionsState()

    data class ExistingSuggestionsInRegion(
        val suggestions: List<MentionSuggestionUI>,
        val matchRegion: TextRegion
    ) : SuggestionsState()
}
