package app.reactions

import app.feed.model.ReactionCounts
import kotlinx.coroutines.flow.Flow as f_2

interface PostReactionsSource {
    /**
     * Each emission wraps the counts in a Result, so failures arrive as values on the stream.
     */
    fun observeReactions(postId: String): f_2<Result<ReactionCounts>>
}
