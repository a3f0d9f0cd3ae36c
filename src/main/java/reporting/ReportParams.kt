package reporting

/**
 * What a report is about (the post, the comment, the offender) and the text the user wrote.
 */
class ReportParams(
    private val postId: String?,
    private val commentId: String?,
    private val offenderFirebaseId: String?,
    private val content: String
) {
    fun postID(): String? = postId

    fun commentID(): String? = commentId

    fun offenderFirebaseId(): String? = offenderFirebaseId

    fun content(): String = content
}
