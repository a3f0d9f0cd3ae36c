package comment

/**
 * Comment-related actions.
 */
enum class CommentAction {
    /**
     * Show notification for the comment of the user
     */
    NOTIFICATION,

    /**
     * Allow the user to reply to a comment.
     */
    REPLY,

    /**
     * Allow the user to edit a comment.
     */
    EDIT
}
