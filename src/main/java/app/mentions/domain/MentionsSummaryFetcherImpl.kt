/*
 * Forwards the username to UserService.loadUser and returns its SuggestionsState unchanged, adding
 * no caching or error handling.
 */
package app.mentions.domain

import app.suggestions.SuggestionsState
import app.user2.UserService

class MentionsSummaryFetcherImpl(private val mentionsRepository: UserService) :
    MentionsSummaryFetcher {
    override suspend fun fetchMentionsSummary(username: String): SuggestionsState {
        return mentionsRepository.loadUser(username = username)
    }
}
