/*
 * Exposes one navigation action that passes its three optional arguments straight to
 * Actions.createProfile and returns that NavDirections.
 */
package app.inject.social

import androidx.navigation.NavDirections
import app.action.Actions

class UserProfileDirections {
  companion object {
    fun actionUserProfileSelf(uploads: Boolean = false, amIFollowingThisUser: Boolean =
        false, deepLinkUserId: String? = null): NavDirections = Actions.createProfile(uploads,
        amIFollowingThisUser, deepLinkUserId)
  }
}
