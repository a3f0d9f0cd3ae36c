/*
 * Contract for fetching reaction users since an instant and observing one post's reaction counts.
 */
package app.feed.posts

import app.feed.model.ReactionCounts
import app.feed.model.ReactionUser
import java.time.Instant
import kotlinx.coroutines.flow.Flow

interface PostFeedRepository {
    suspend fun fetchPostsSince(userId: String, feedId: String, since: Instant): Result<List<ReactionUser>>
    fun observePost(postId: String): Flow<Result<ReactionCounts>>
}
