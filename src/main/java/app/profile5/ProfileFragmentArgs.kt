/*
 * Holds the profile screen's three navigation arguments and rebuilds them from a Bundle, using the
 * constructor defaults for any key the Bundle lacks.
 */
package app.profile5

import androidx.navigation.NavArgs
import android.os.Bundle

data class ProfileFragmentArgs(
    val uploads: Boolean = false,
    val amIFollowingThisUser: Boolean = false,
    val deepLinkUserId: String? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
            // Set before any read so values in the Bundle are unparcelled with this class's
            // loader.
            bundle.setClassLoader(ProfileFragmentArgs::class.java.classLoader)

            val uploads = if (bundle.containsKey("uploads")) {
                bundle.getBoolean("uploads")
            } else {
                false
            }

            val amIFollowingThisUser = if (bundle.containsKey("amIFollowingThisUser")) {
                bundle.getBoolean("amIFollowingThisUser")
            } else {
                false
            }

            // A key that is present with a null value still yields null.
            val deepLinkUserId = if (bundle.containsKey("deepLinkUserId")) {
                bundle.getString("deepLinkUserId")
            } else {
                null
            }

            return ProfileFragmentArgs(uploads, amIFollowingThisUser, deepLinkUserId)
        }
    }
}
