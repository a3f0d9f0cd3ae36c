package com.cytario.tourmalet.socialfeature.comments.ui.epoxy.controller

import app.mention.MentionInteraction
import app.mention.Mention

/**
 * Extends MentionInteraction so the controller can hand it straight to MentionFormatter.
 */
interface CommentsIntermediary : MentionInteraction {

    fun indexOfComment(commentId: String): Int

    /**
     * Get replies for a comment
     */
    fun showReplies(rootCommentId: String, commentId: String? = null)

    fun onLikeClicked(commentId: String)

    /**
     * The controller passes a null parentCommentId for top-level comments and the reply's id for
     * replies.
     */
    fun editComment(rootCommentId: String, parentCommentId: String? = null, mention: Mention)

    /**
     * If the viewer is logged in
     */
    fun isSignedIn(): Boolean

    /**
     * If the retry button is clicked
     */
    fun onRetryClicked()
}
