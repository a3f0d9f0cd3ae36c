/*
 * Gathers factory functions that return navigation directions for account-related screens. Actions
 * builds the login, profile and purchase directions. The create-account direction is a local class
 * that carries source and destination as Bundle arguments.
 */
package com.cytario.tourmalet.accountfeature.login.ui

import android.os.Bundle
import app.action.ActionCodes
import app.action.Actions
import androidx.navigation.NavDirections as NavAction

class CreateAccountNavigation {
  companion object {

    fun createAction(
      source: String,
      destination: String): NavAction {
      return ActionCreateAccount(source, destination)
    }

    fun createVideoAction(
      destination: String,
      source: String,
      videoId: String?,
      videoTitle: String?
    ): NavAction {
      return Actions.createLogin(destination, source, videoId, videoTitle)
    }

    fun createProfileAction(
      uploads: Boolean = false,
      amIFollowingThisUser: Boolean = false,
      deepLinkUserId: String? = null
    ): NavAction {
      return Actions.createProfile(uploads, amIFollowingThisUser, deepLinkUserId)
    }

    fun createPurchaseAction(
      pricePlan: String? = null,
      screenOrigin: String = "",
      productAliasName: String? = "racepass",
      videoId: String? = null,
      videoTitle: String? = null
    ): NavAction {
      return Actions.createSubscribe(
        pricePlan,
        screenOrigin,
        productAliasName,
        videoId,
        videoTitle
      )
    }
  }

  /**
   * As a data class, two instances with the same source and destination are equal; arguments
   * builds a fresh Bundle on each read, keyed "source" and "destination".
   */
  private data class ActionCreateAccount(
    private val source: String,
    private val destination: String
  ) : NavAction {
    override val actionId = ActionCodes.actionCreateAccount

    override val arguments: Bundle
      get() = Bundle().apply {
        putString("source", source)
        putString("destination", destination)
      }
  }
}
