package app.comments.error

/**
 * A comment write (posting a comment or a reply) that failed; [cause] is the Firestore error.
 */
class CommentOperationException(cause: Throwable) : Exception(cause)
