/*
 * Declares follower operations: streams of followers and followed users for a Firebase id and
 * profile-ownership flag, plus suspend calls that add a follower or unfollow a user.
 */
package app.follow.datasource

import com.cytario.tourmalet.feed.follow.data.model.UserFollowerDTO
import kotlinx.coroutines.flow.Flow

interface UserFollowerDatasource {
    fun observeFollowers(firebaseId: String, isMyProfile: Boolean): Flow<List<UserFollowerDTO>>
    fun observeFollowing(firebaseId: String, isMyProfile: Boolean): Flow<List<UserFollowerDTO>>
    suspend fun addFollower(userFollowerDTO: UserFollowerDTO): Unit
    suspend fun unfollowUser(userToUnfollowId: String): Unit
}
