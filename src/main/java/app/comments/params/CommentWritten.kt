package app.comments.params

import app.mentions3.Mention

/**
 * A comment the user wrote on a post; a reply when replyToId is set.
 */
data class CommentWritten(
    val postId: String,
    val text: String,
    val mentions: List<Mention>,
    val userReplyTo: String,
    val replyToId: String?,
)
