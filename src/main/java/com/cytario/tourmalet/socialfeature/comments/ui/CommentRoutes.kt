/*
 * Builds navigation destinations for the comments screens by passing every argument unchanged to a
 * factory in Actions. The companion functions keep no state, so they are called on the class
 * without an instance.
 */
package com.cytario.tourmalet.socialfeature.comments.ui

import app.action.Actions
import android.graphics.Rect
import androidx.navigation.NavDirections

class CommentRoutes {

    companion object {

        fun userComments(
            uploads: Boolean = false,
            amIFollowingThisUser: Boolean = false,
            deepLinkUserId: String? = null
        ): NavDirections = Actions.createProfile(uploads, amIFollowingThisUser, deepLinkUserId)

        fun commentThreadRoute(
            userId: String,
            postId: String,
            rootCommentId: String?,
            commentId: String?,
            numReplies: Int,
            rect: Rect?
        ): NavDirections = Actions.createReportingComment(userId, postId, rootCommentId, commentId, numReplies, rect)
    }
}
