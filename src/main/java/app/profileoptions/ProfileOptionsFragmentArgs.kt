/*
 * Holds the navigation arguments for a profile options screen and rebuilds them from a Bundle.
 * itsAnotherUsersProfile and username are required, and a missing one throws
 * IllegalArgumentException. username also throws when its key is present but holds null. userId is
 * optional and becomes null when absent.
 */
package app.profileoptions

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileOptionsFragmentArgs(
    val itsAnotherUsersProfile: Boolean,
    val username: String,
    val userId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileOptionsFragmentArgs {
            // Set before any value is read, so stored values are unparceled with this class's
            // loader.
            bundle.classLoader = ProfileOptionsFragmentArgs::class.java.classLoader
            val itsAnotherUsersProfile: Boolean
            if (bundle.containsKey("itsAnotherUsersProfile")) {
                itsAnotherUsersProfile = bundle.getBoolean("itsAnotherUsersProfile")
            } else {
                throw IllegalArgumentException("Required argument \"itsAnotherUsersProfile\" is missing and does not have an android:defaultValue")
            }
            val username: String
            if (bundle.containsKey("username")) {
                username = bundle.getString("username")
                    ?: throw IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue")
            }
            val userId: String?
            userId = if (bundle.containsKey("userId")) {
                // A key that is present can still hold null, which is passed through unchanged.
                bundle.getString("userId")
            } else {
                null
            }
            return ProfileOptionsFragmentArgs(itsAnotherUsersProfile, username, userId)
        }
    }
}
