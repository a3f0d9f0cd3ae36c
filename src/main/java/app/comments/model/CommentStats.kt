/*
 * Carries a comment's reply count, which is zero when not given.
 */
package app.comments.model

data class CommentStats(
    val replies: Int = 0,
)
