/*
 * Loads a MentionState for a username; implementations may return null.
 */
package app.mentions.domain

import app.suggestions.MentionState

interface MentionsFetcher {
    suspend fun fetchMentions(username: String): MentionState?
}
