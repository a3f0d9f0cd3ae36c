/*
 * Holds the single profileUserId navigation argument for the hashtag-following screen and rebuilds
 * it from a Bundle. It throws IllegalArgumentException when the key is missing or maps to null.
 */
package app.profile.nav

import androidx.navigation.NavArgs

import android.os.Bundle

data class HashtagFollowingFragmentArgs(
    val profileUserId: String
) : NavArgs {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.profile.nav.HashtagFollowingFragmentArgs {
            bundle.classLoader = HashtagFollowingFragmentArgs::class.java.classLoader
            val __profileUserId : String?
            if (bundle.containsKey("profileUserId")) {
                __profileUserId = bundle.getString("profileUserId")
                if (__profileUserId == null) {
                    throw IllegalArgumentException("Argument \"profileUserId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileUserId\" is missing and does not have an android:defaultValue")
            }
            // The checks above guarantee a non-null id by this point, so the String? local
            // smart-casts to String.
            return HashtagFollowingFragmentArgs(__profileUserId)
        }
    }
}
