package search.filter

import androidx.navigation.NavDirections
import app.action.Actions

/**
 * Destinations opened from a selected search result.
 */
object SearchFilterDirections {
    /** The single post screen for a post result. */
    fun forPlayer(postId: String): NavDirections = Actions.createSingleCard(postId, null, null)

    /** The profile of the user behind a user result. */
    fun forTeam(userId: String): NavDirections =
        Actions.createProfile(uploads = false, amIFollowingThisUser = false, deepLinkUserId = userId)
}
