/*
 * Declares the contract for a user's followed hashtags: suspend reads and writes report their
 * outcome as Result, while the two observe methods stream live updates as Flow.
 */
package app.follow.datasource

import com.cytario.tourmalet.feed.follow.data.model.BraveRioDTO
import kotlinx.coroutines.flow.Flow

interface BraveRioDatasource {
    suspend fun getHashtagsUserIsFollowing(userId: String, isCurrentUser: Boolean): Result<List<BraveRioDTO>>
    suspend fun unFollowHashtag(userId: String, hashtagName: String): Result<Unit>
    fun observeCurrentUsersFollowing(userId: String): Flow<List<BraveRioDTO>>
    fun observeBraveRioStatus(userId: String, hashtagName: String): Flow<Result<Boolean>>
    suspend fun followHashtag(userId: String, hashtagName: String, hashtagDisplayName: String): Result<Unit>
}
