/*
 * Contract for observing a given user's follow items over time.
 */
package app.follow

import follow.FollowItem
import kotlinx.coroutines.flow.Flow

interface FollowingFeedUseCase {
    fun observeFollowedUsers(userId: String): Flow<List<FollowItem>>
}
