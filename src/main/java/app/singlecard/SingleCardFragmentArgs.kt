/*
 * Holds the navigation arguments for a single-card screen and rebuilds them from a Bundle. postId
 * is required, while commentId and replyId are optional.
 */
package app.singlecard

import android.os.Bundle
import androidx.navigation.NavArgs

data class SingleCardFragmentArgs(
        val postId: String,
        val commentId: String?,
        val replyId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingleCardFragmentArgs {
            // The class loader is set before any value is read, so values are unpacked with this
            // class's loader.
            bundle.classLoader = SingleCardFragmentArgs::class.java.classLoader
            val __postId : String?
            if (bundle.containsKey("postId")) {
                __postId = bundle.getString("postId")
                // A postId key that is present but holds null is rejected just like a missing key.
                // For the optional ids, both cases simply give null.
                if (__postId == null) {
                    throw IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
            }
            val __commentId : String?
            if (bundle.containsKey("commentId")) {
                __commentId = bundle.getString("commentId")
            } else {
                __commentId = null
            }
            val __replyId : String?
            if (bundle.containsKey("replyId")) {
                __replyId = bundle.getString("replyId")
            } else {
                __replyId = null
            }
            return SingleCardFragmentArgs(__postId, __commentId, __replyId)
        }
    }
}
