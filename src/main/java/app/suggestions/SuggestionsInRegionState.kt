/*
 * Either empty, or mention suggestions paired with the MatchRegion they were found in.
 */
package app.suggestions

import app.mentions3.MentionSuggestion

sealed class SuggestionsInRegionState {
    object Empty : SuggestionsInRegionState()
    data class ExistingSuggestionsInRegion(
        val suggestions: List<MentionSuggestion>,
        val matchRegion: MatchRegion
    ) : SuggestionsInRegionState()
}
