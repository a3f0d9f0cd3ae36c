/*
 * Contract for user follow relations. Follower and following lists and follow counts are exposed
 * as Flows, follow and unfollow emit a Result, and refresh receives the caller's CoroutineScope
 * instead of suspending.
 */
package social.follow

import kotlinx.coroutines.CoroutineScope
import follow.SuggestedProfilesToFollow
import follow.UserFollower
import kotlinx.coroutines.flow.Flow

interface FollowRepository {
    fun getFollowers(userId: String): Flow<List<UserFollower>>

    fun getFollowing(userId: String): Flow<List<UserFollower>>

    fun follow(userToFollow: UserFollower): Flow<Result<Unit>>

    fun unfollow(userToUnfollowId: String): Flow<Result<Unit>>

    fun observeFollowCounts(): Flow<SuggestedProfilesToFollow>

    fun refresh(
        userId: String,
        scope: CoroutineScope,
    )
}
