/*
 * Holds the three optional identifiers for the reporting screen and rebuilds them from a
 * navigation Bundle, as NavArgs.
 */
package app.reporting

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportingFragmentArgs(
        val postId:String?=null,
        val commentId:String?=null,
        val offenderFirebaseId:String?=null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportingFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read, so
            // parcelled contents unmarshal with the app's classes.
            bundle.classLoader = ReportingFragmentArgs::class.java.classLoader
            // An absent key falls back to null, and a present key mapped to null also gives null,
            // so the result cannot tell the two apart.
            val __postId : String?
            if (bundle.containsKey("postId")) {
                __postId = bundle.getString("postId")
            } else {
                __postId = null
            }
            val __commentId : String?
            if (bundle.containsKey("commentId")) {
                __commentId = bundle.getString("commentId")
            } else {
                __commentId = null
            }
            val __offenderFirebaseId : String?
            if (bundle.containsKey("offenderFirebaseId")) {
                __offenderFirebaseId = bundle.getString("offenderFirebaseId")
            } else {
                __offenderFirebaseId = null
            }
            // An empty bundle yields all three fields null, the same as the default constructor.
            return ReportingFragmentArgs(__postId,__commentId,__offenderFirebaseId)
        }
    }
}
