/*
 * Declares a stream of a post's reaction counts, each wrapped in Result.
 */
package app.reactions

import app.feed.model.ReactionCounts
import kotlinx.coroutines.flow.Flow

interface PostReactionsSource {
    fun observeReactions(postId: String): Flow<Result<ReactionCounts>>
}
