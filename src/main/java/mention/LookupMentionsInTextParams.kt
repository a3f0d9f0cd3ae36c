/*
 * Input for a mention lookup in text, with callbacks to clear mentions and to report whether
 * mentions were found in a region.
 */
package mention

import text.TextRegion

data class LookupMentionsInTextParams(
    val text: String,
    val mentionSuggestionPicked: Boolean = false,
    val onClearMentions: () -> Unit = {},
    val onMentionProcessed: (gotMentions: Boolean, regionOfText: TextRegion) -> Unit
)
