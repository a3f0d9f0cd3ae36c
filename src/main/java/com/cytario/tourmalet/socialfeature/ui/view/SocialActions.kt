/*
 * Exposes navigation action builders, each of which forwards its arguments unchanged to one
 * factory method on Actions. The builder-to-method pairing is fixed here and does not follow the
 * names. For example, createCommentAction returns createCardOptions, createReplyAction returns
 * createReportingComment, and createReactionsAction returns createShowComments. Defaults declared
 * here apply before the Actions method is reached.
 */
package com.cytario.tourmalet.socialfeature.ui.view

import android.graphics.Rect
import app.action.Actions

class SocialActions {

    companion object {
        fun createCommentAction(
            userId: String,
            postId: String,
            rootCommentId: String? = null,
            commentId: String? = null,
            numReplies: Int = 0,
            rect: Rect? = null
        ) = Actions.createCardOptions(userId, postId, rootCommentId, commentId, numReplies, rect)

        /**
         * Takes a name and a display name and forwards them to createHashtagFeedList.
         */
        fun createProfileAction(name: String, displayName: String) = Actions.createHashtagFeedList(name, displayName)

        fun createProfileUploadsAction(
            uploads: Boolean = false,
            amIFollowingThisUser: Boolean = false,
            deepLinkUserId: String? = null
        ) = Actions.createProfile(uploads, amIFollowingThisUser, deepLinkUserId)

        /**
         * Same parameter list as createProfileUploadsAction but routed to createPopToProfile;
         * keep the two lists in step when editing either.
         */
        fun createProfileFollowAction(
            uploads: Boolean = false,
            amIFollowingThisUser: Boolean = false,
            deepLinkUserId: String? = null
        ) = Actions.createPopToProfile(uploads, amIFollowingThisUser, deepLinkUserId)

        /**
         * It takes the same six parameters as createCommentAction but has no defaults, so every
         * argument must be passed, including null for rootCommentId, commentId and rect.
         */
        fun createReplyAction(
            userId: String,
            postId: String,
            rootCommentId: String?,
            commentId: String?,
            numReplies: Int,
            rect: Rect?
        ) = Actions.createReportingComment(userId, postId, rootCommentId, commentId, numReplies, rect)

        fun createHashtagSearchAction(source: String?) = Actions.createSearch(source)

        /**
         * If omitted, currentFirebaseId is passed on as an empty string rather than null.
         */
        fun createReactionsAction(
            postId: String,
            numComments: Int = 0,
            commentId: String? = null,
            replyId: String? = null,
            currentFirebaseId: String = "",
            source: String? = null
        ) = Actions.createShowComments(postId, numComments, commentId, replyId, currentFirebaseId, source)

        fun createContentAction(contentId: String) = Actions.createShowGallery(contentId)

        fun createVideoAction(videoId: String) = Actions.createShowYoutubeVideo(videoId)

        /**
         * Only postId is required. commentId and replyId reach createSingleCard as null when left
         * out.
         */
        fun createCommentReplyAction(postId: String, commentId: String? = null, replyId: String? = null) =
            Actions.createSingleCard(postId, commentId, replyId)

        fun createDefaultAction() = Actions.createDefaultAction()
    }
}
