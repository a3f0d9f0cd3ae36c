package social.follow

import follow.BraveRio
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for managing hashtag follow state.
 *
 * Provides methods for checking, following, and unfollowing hashtags,
 * as well as observation of followed hashtags.
 */
interface HashtagRepository {
    /**
     * Checks whether the user is currently following the specified hashtag.
     *
     * @param hashtagName The hashtag name
     * @return Flow emitting whether the hashtag is being followed
     */
    fun isHashtagFollowed(hashtagName: String): Flow<Result<Boolean>>

    /**
     * Observes all currently followed hashtags.
     *
     * @return Flow emitting the list of followed hashtags
     */
    fun observeFollowedUsers(): Flow<List<BraveRio>>

    /**
     * Follows a hashtag.
     *
     * @param hashtagName The hashtag name to follow
     * @param hashtagDisplayName The display name
     * @return Result indicating success or failure
     */
    suspend fun followHashtag(hashtagName: String, hashtagDisplayName: String): Result<Unit>

    /**
     * Unfollows a hashtag.
     *
     * @param hashtagName The hashtag name to unfollow
     * @return Result indicating success or failure
     */
    suspend fun unfollowHashtag(hashtagName: String): Result<Unit>

    /**
     * Fetches the hashtags followed by the given user.
     *
     * @param userId The user whose follows are fetched
     * @return Result containing the list of followed hashtags
     */
    suspend fun fetchUserFollows(userId: String): Result<List<BraveRio>>
}
