/*
 * Holds the navigation arguments for the followers screen and rebuilds them from a Bundle. Both
 * string arguments are required, and the follow flag has a default.
 */
package app.profile.nav

import androidx.navigation.NavArgs

import android.os.Bundle

data class FollowersFragmentArgs(
    val profileUserName: String,
    val profileUserId: String,
    val isFollowing: Boolean
) : NavArgs {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.profile.nav.FollowersFragmentArgs {
            // Sets the class loader before any read, so the Bundle unparcels its contents with
            // this app's classes.
            bundle.classLoader = FollowersFragmentArgs::class.java.classLoader
            val __profileUserName : String?
            if (bundle.containsKey("profileUserName")) {
                __profileUserName = bundle.getString("profileUserName")
                // A key that is present but holds null is rejected just like a missing key,
                // because the property is non-null.
                if (__profileUserName == null) {
                    throw IllegalArgumentException("Argument \"profileUserName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileUserName\" is missing and does not have an android:defaultValue")
            }
            val __profileUserId : String?
            if (bundle.containsKey("profileUserId")) {
                __profileUserId = bundle.getString("profileUserId")
                if (__profileUserId == null) {
                    throw IllegalArgumentException("Argument \"profileUserId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileUserId\" is missing and does not have an android:defaultValue")
            }
            val __isFollowing : Boolean
            // isFollowing is optional, so a Bundle without the key yields false. For example, a
            // Bundle holding only the two ids builds args with isFollowing = false.
            __isFollowing = if (bundle.containsKey("isFollowing")) {
                bundle.getBoolean("isFollowing")
            } else {
                false
            }
            return FollowersFragmentArgs(__profileUserName, __profileUserId, __isFollowing)
        }
    }
}
