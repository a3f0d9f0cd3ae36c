package comment

/**
 * Represents a user's comment.
 *
 * @property username The name of the user who left the comment.
 * @property imageUrl The URL of the user's profile image.
 */
data class UserCommentUI(
    val username: String = "",
    val imageUrl: String = ""
)
