package app.comments.model

/** Addresses a comment of a post, or a reply to it when replyId is set. */
data class CommentParams(
    val postId: String,
    val commentId: String,
    val replyId: String? = null,
)
