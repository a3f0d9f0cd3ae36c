/*
 * Maps each screen the single card fragment can open to a NavDirections from the Actions factory.
 * The fragment's navigate picks one per NavigationDirection and wraps the result in an internal
 * direction for its dispatcher.
 */
package com.cytario.tourmalet.socialfeature.feed.singlecard

import android.graphics.Rect
import androidx.navigation.NavDirections
import app.action.Actions

// Navigation actions reachable from the single card screen
class SingleCardRoutes {

    /**
     * A companion object, so the fragment calls these without an instance. Each one forwards
     * unchanged to the Actions factory.
     */
    companion object {

        /**
         * Builds the reporting action. The fragment fills rootCommentId and rect from a report
         * direction and leaves commentId and numReplies at their defaults.
         */
        fun postDestination(userId: String, postId: String, rootCommentId: String? = null, commentId: String? = null, numReplies: Int = 0, rect: Rect? = null): NavDirections {
            return Actions.createReportingComment(userId, postId, rootCommentId, commentId, numReplies, rect)
        }

        fun profileDestination(name: String, displayName: String): NavDirections {
            return Actions.createHashtagFeedList(name, displayName)
        }

        /**
         * All three defaults can be left out; the fragment sets only deepLinkUserId.
         */
        fun userFeedDestination(uploads: Boolean = false, amIFollowingThisUser: Boolean = false, deepLinkUserId: String? = null): NavDirections {
            return Actions.createProfile(uploads, amIFollowingThisUser, deepLinkUserId)
        }

        /**
         * Unlike postDestination, every argument must be given, even when the caller passes null
         * or 0.
         */
        fun postRepliesDestination(userId: String, postId: String, rootCommentId: String?, commentId: String?, numReplies: Int, rect: Rect?): NavDirections {
            return Actions.createCardOptions(userId, postId, rootCommentId, commentId, numReplies, rect)
        }

        /**
         * The fragment never passes currentFirebaseId, so its default goes to Actions.
         */
        fun commentThreadDestination(postId: String, numComments: Int = 0, commentId: String? = null, replyId: String? = null, currentFirebaseId: String = "", source: String? = null): NavDirections {
            return Actions.createShowComments(postId, numComments, commentId, replyId, currentFirebaseId, source)
        }

        fun contentDestination(contentId: String): NavDirections {
            return Actions.createShowGallery(contentId)
        }

        fun videoDestination(videoId: String): NavDirections {
            return Actions.createShowYoutubeVideo(videoId)
        }
    }
}
