/*
 * Declares a flow of the users a given user follows.
 */
package app.follow

import follow.UserFollower
import kotlinx.coroutines.flow.Flow

public interface FollowingUseCase {
    public fun getFollowing(userId: String): Flow<List<UserFollower>>
}
