/*
 * Builds NavDirections for two profile destinations. The companion factory wraps the arguments in
 * private data classes, whose actionId comes from ActionCodes and whose arguments Bundle is
 * rebuilt on each read. Two actions with equal arguments compare equal.
 */
package app.profile.nav

import androidx.navigation.NavDirections

import android.os.Bundle

import app.action.ActionCodes

class ProfileNavActions {

    private data class HashtagFollowingAction(private val profileUserId: String) : NavDirections {

        override val actionId: Int get() = ActionCodes.actionHashtagFollowing

        override val arguments: Bundle get() {
            val result = Bundle()
            // This key must match the one HashtagFollowingFragmentArgs.fromBundle reads, or that
            // reader throws for a missing argument.
            result.putString("profileUserId", profileUserId)
            return result
        }
    }

    private data class FollowerProfileAction(
        private val uploads: Boolean = false,
        private val amIFollowingThisUser: Boolean = false,
        private val deepLinkUserId: String? = null
    ) : NavDirections {

        override val actionId: Int get() = ActionCodes.actionFollowerProfile

        /**
         * Every key is written even at its default. For example, followerProfile() stores
         * uploads=false, amIFollowingThisUser=false and deepLinkUserId=null.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("uploads", uploads)
            result.putBoolean("amIFollowingThisUser", amIFollowingThisUser)
            result.putString("deepLinkUserId", deepLinkUserId)
            return result
        }
    }

    /**
     * Creates proxies for each destination
     */
    companion object ActionFactory {

        fun followerProfile(
            uploads: Boolean = false,
            amIFollowingThisUser: Boolean = false,
            deepLinkUserId: String? = null
        ): NavDirections {
            return FollowerProfileAction(uploads,
                amIFollowingThisUser,
                deepLinkUserId
            )
        }

        fun hashtagFollowing(
            profileUserId: String
        ): NavDirections {
            return HashtagFollowingAction(
                profileUserId = profileUserId
            )
        }
    }
}
