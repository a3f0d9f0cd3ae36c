/*
 * Builds NavDirections for menu navigation through a companion factory. Four of the five builders
 * pass their arguments straight to Actions. showProfile instead builds a private ShowProfileAction
 * that packs its three values into a Bundle under fixed keys. ShowProfileAction has value
 * equality, so two actions with the same arguments compare equal and hash alike.
 */
package com.cytario.tourmalet.app.ui.menu

import android.os.Bundle
import androidx.navigation.NavDirections
import app.action.ActionCodes
import app.action.Actions

class MenuActions {

  companion object ActionFactory {

    fun openUserProfile(
      firebaseUserId: String
    ): NavDirections = Actions.createContentFilters(firebaseUserId)

    /**
     * With no arguments this passes "/feed", an empty source and two nulls to Actions.createLogin,
     * in that order.
     */
    fun openVideo(
      /**
       * Native destination, default is feed
       */
      destination: String = "/feed",

      source: String = "",

      videoId: String? = null,

      videoTitle: String? = null
    ): NavDirections = Actions.createLogin(destination, source, videoId, videoTitle)

    fun openDefault(): NavDirections = Actions.createDefaultAction()

    fun showProfile(
      uploads: Boolean = false,
      amIFollowingThisUser: Boolean = false,
      deepLinkUserId: String? = null
    ): NavDirections = ShowProfileAction(
      uploads, amIFollowingThisUser, deepLinkUserId
    )

    fun openPost(
      postId: String,
      commentId: String? = null,
      replyId: String? = null
    ): NavDirections = Actions.createSingleCard(postId, commentId, replyId)

  }

  private class ShowProfileAction(
    private val uploads: Boolean = false,
    private val amIFollowingThisUser: Boolean = false,
    private val deepLinkUserId: String? = null
  ) : NavDirections {

    override val actionId: Int = ActionCodes.actionShowProfile

    /**
     * A new Bundle is built on every read. A null deepLinkUserId is still written, as a null
     * string under its key.
     */
    override val arguments: Bundle
      get() {
        return Bundle().apply {
          putBoolean("uploads", uploads)
          putBoolean("amIFollowingThisUser", amIFollowingThisUser)
          putString("deepLinkUserId", deepLinkUserId)
        }
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ShowProfileAction) return false

      if (uploads != other.uploads) return false
      if (amIFollowingThisUser != other.amIFollowingThisUser) return false
      if (deepLinkUserId != other.deepLinkUserId) return false

      return true
    }

    override fun hashCode(): Int {
      // Example: uploads=true, amIFollowingThisUser=false and deepLinkUserId=null give 1, then
      // 31*1+0=31, then 31*31+0=961.
      var result = if (uploads) 1 else 0
      result = 31 * result + (if (amIFollowingThisUser) 1 else 0)
      result = 31 * result + (deepLinkUserId?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "ActionShowProfile(uploads=$uploads, amIFollowingThisUser=$amIFollowingThisUser, deepLinkUserId=$deepLinkUserId)"
    }
  }
}
