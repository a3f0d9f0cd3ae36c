/*
 * Mention ranges in the text plus suggestion state, which defaults to NoSuggestions.
 */
package ui2

import mention.SuggestionsState
import text.TextRegion

data class MentionsState(
    val mentionsInText: List<TextRegion> = emptyList(),
    val mentionSuggestions: SuggestionsState = SuggestionsState.NoSuggestions,
)
