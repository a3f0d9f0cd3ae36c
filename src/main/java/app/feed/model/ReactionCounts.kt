package app.feed.model

/**
 * How many times a post got each reaction.
 */
data class ReactionCounts(
    val like: Int,
    val love: Int,
    val laugh: Int,
    val sad: Int,
    val angry: Int,
    val wow: Int
)
