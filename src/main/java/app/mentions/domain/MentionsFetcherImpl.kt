/*
 * Delegates the mention lookup to UserService.loadUserProfile and narrows the return type to a
 * non-null MentionState.
 */
package app.mentions.domain

import app.suggestions.MentionState
import app.user2.UserService

class MentionsFetcherImpl(private val mentionsRepository: UserService) :
    MentionsFetcher {
    override suspend fun fetchMentions(username: String): MentionState {
        return mentionsRepository.loadUserProfile(username)
    }

}
