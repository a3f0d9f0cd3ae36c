/*
 * Suspend lookups by username, returning suggestion and mention states.
 */
package app.user2

import app.suggestions.MentionState
import app.suggestions.SuggestionsState

interface UserService {
    suspend fun loadUser(username: String): SuggestionsState
    suspend fun loadUserProfile(username: String): MentionState
}
