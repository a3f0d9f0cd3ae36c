/*
 * Offers two NavDirections factories that pass their arguments unchanged to Actions. actionSearch
 * goes to createProfile and actionComment goes to createSingleCard, and every optional argument
 * defaults to false or null.
 */
package search.filter

import androidx.navigation.NavDirections
import app.action.Actions

class SearchDirectionsFtl {

    companion object {
        fun actionSearch(
            uploads: Boolean = false,
            amIFollowingThisUser: Boolean = false,
            deepLinkUserId: String? = null
        ): NavDirections =
            Actions.createProfile(uploads, amIFollowingThisUser, deepLinkUserId)

        fun actionComment(
            postId: String,
            commentId: String? = null,
            replyId: String? = null
        ): NavDirections =
            Actions.createSingleCard(postId, commentId, replyId)
    }
}
