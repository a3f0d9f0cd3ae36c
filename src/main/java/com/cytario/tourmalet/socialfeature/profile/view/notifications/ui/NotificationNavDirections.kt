/*
 * Builds the navigation actions that the notifications screen can fire. The followers action is a
 * private data class that packs its three values into a Bundle. The profile and post actions are
 * delegated to the shared `Actions` factory. Callers reach all three only through the companion
 * functions.
 */
package com.cytario.tourmalet.socialfeature.profile.view.notifications.ui

import app.action.ActionCodes
import app.action.Actions
import android.os.Bundle
import androidx.navigation.NavDirections as NavAction

class NotificationNavDirections {
  private data class ActionFollowers(
    public val profileUserName: String,
    public val profileUserId: String,
    public val isFollowing: Boolean
  ) : NavAction {
    public override val actionId: Int = ActionCodes.actionFollowers

    /**
     * A new Bundle is built on every read from the current field values, and each value is stored
     * under a key spelled like its property.
     */
    public override val arguments: Bundle get() {
      val bundle = Bundle()
      bundle.putString("profileUserName", this.profileUserName)
      bundle.putString("profileUserId", this.profileUserId)
      bundle.putBoolean("isFollowing", this.isFollowing)
      return bundle
    }
  }

  public companion object {
    /**
     * `isFollowing` defaults to false when the caller leaves it out.
     */
    public fun actionFollowers(
      profileUserName: String,
      profileUserId: String,
      isFollowing: Boolean = false,
    ): NavAction = ActionFollowers(profileUserName, profileUserId, isFollowing)

    public fun actionUserProfile(
      uploads: Boolean = false,
      amIFollowingThisUser: Boolean = false,
      deepLinkUserId: String? = null,
    ): NavAction = Actions.createProfile(uploads, amIFollowingThisUser, deepLinkUserId)

    public fun actionPost(
      postId: String,
      commentId: String?,
      replyId: String?,
    ): NavAction = Actions.createSingleCard(postId, commentId, replyId)
  }
}
