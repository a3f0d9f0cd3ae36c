package app.mention

/**
 * The mapped mention search results; entries that failed mapping are already left out.
 */
data class MentionsResponse(val results: List<MentionDataResult>)
