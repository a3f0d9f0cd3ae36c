/*
 * Supplies a post's reaction counts by returning the repository's observed flow for that post.
 */
package app.reactions

import app.feed.model.ReactionCounts
import app.feed.posts.PostFeedRepository
import kotlinx.coroutines.flow.Flow

class PostReactionsSourceImpl(
    private val reactionRepo: PostFeedRepository,
) : PostReactionsSource {
    
    /**
     * Nothing is mapped or caught here, so each emission passes through as is.
     */
    override fun observeReactions(postId: String): Flow<Result<ReactionCounts>> =
        reactionRepo.observePost(postId)

}
