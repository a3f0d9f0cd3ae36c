/*
 * Loads a SuggestionsState summary of mentions for the given username.
 */
package app.mentions.domain

import app.suggestions.SuggestionsState

interface MentionsSummaryFetcher {
    suspend fun fetchMentionsSummary(username: String): SuggestionsState
}
