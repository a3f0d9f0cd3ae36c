/*
 * Builds navigation directions for profile screens. The companion factory either hands off to
 * Actions.Factory.createProfile or creates one of two private data classes. Each class pairs a
 * fixed action id from ActionCodes with a Bundle of its constructor values. The Bundle is built
 * fresh every time its arguments are read, and each key is the matching property name.
 */
package com.cytario.tourmalet.socialfeature.profile.view.profile.ui.view

import androidx.navigation.NavDirections
import android.os.Bundle
import app.action.ActionCodes
import app.action.Actions

class ProfileActions {

    companion object ActionFactory {
        /**
         * All three parameters default, so a bare call passes false, false and null to the
         * createProfile factory.
         */
        fun fromDeepLink(uploads: Boolean = false, amIFollowingThisUser: Boolean = false, deepLinkUserId: String? = null): NavDirections {
            return Actions.Factory.createProfile(uploads, amIFollowingThisUser, deepLinkUserId)
        }

        /**
         * userId may be null here, while username is required.
         */
        fun profileOptions(itsAnotherUsersProfile: Boolean,
                           username: String,
                           userId: String?
        ): NavDirections {
            return ActionProfileOptions(itsAnotherUsersProfile, username, userId)
        }

        /**
         * isFollowing defaults to false, so callers that leave it out open followers in the
         * not-following state.
         */
        fun actionFollowers(profileUserName: String, profileUserId: String, isFollowing: Boolean = false): NavDirections {
            return ActionFollowers(profileUserName, profileUserId, isFollowing)
        }
    }

    /**
     * Being a data class, two instances with the same three values are equal.
     */
    private data class ActionProfileOptions(
        val itsAnotherUsersProfile: Boolean,
        val username: String,
        val userId: String?
    ) : NavDirections {
        private val actionType: Int = ActionCodes.actionProfileOptions

        override val actionId: Int get() = actionType

        /**
         * A new Bundle is built on every read, so changing the returned Bundle does not affect
         * later reads.
         */
        override val arguments: Bundle get() {
            return Bundle().apply {
                putBoolean("itsAnotherUsersProfile", itsAnotherUsersProfile)
                putString("username", username)
                // putString stores a null userId as a null value under "userId" rather than
                // leaving the key out.
                putString("userId", userId)
            }
        }
    }

    private data class ActionFollowers(
        val profileUserName: String,
        val profileUserId: String,
        val isFollowing: Boolean
    ) : NavDirections {
        private val actionType: Int = ActionCodes.actionFollowers

        override val actionId: Int get() = actionType

        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("profileUserName", profileUserName)
                putString("profileUserId", profileUserId)
                putBoolean("isFollowing", isFollowing)
            }
        }
    }
}
