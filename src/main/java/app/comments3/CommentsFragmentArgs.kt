/*
 * Holds the navigation arguments for a comments screen and rebuilds them from a Bundle. fromBundle
 * demands postId and rejects a null postId, gives every other absent key a fixed default, and
 * reports each broken rule as an IllegalArgumentException.
 */
package app.comments3

import android.os.Bundle
import androidx.navigation.NavArgs

data class CommentsFragmentArgs(
    val postId: String,
    val numComments: Int,
    val commentId: String?,
    val replyId: String?,
    val currentFirebaseId: String,
    val source: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommentsFragmentArgs {
            // Set before any value is read, so anything unparcelled from the bundle resolves with
            // this class's loader.
            bundle.setClassLoader(CommentsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("postId")) {
                throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
            }
            val postId = bundle.getString("postId")
                ?: throw IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.")
            // An absent numComments reads as 0, and absent commentId and replyId read as null.
            val numComments = if (bundle.containsKey("numComments")) bundle.getInt("numComments") else 0
            val commentId = if (bundle.containsKey("commentId")) bundle.getString("commentId") else null
            val replyId = if (bundle.containsKey("replyId")) bundle.getString("replyId") else null
            // Unlike the other optional keys, currentFirebaseId may be absent but may not be
            // present with a null value; that case throws.
            val currentFirebaseId = if (bundle.containsKey("currentFirebaseId")) {
                bundle.getString("currentFirebaseId")
                    ?: throw IllegalArgumentException("Argument \"currentFirebaseId\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val source = if (bundle.containsKey("source")) bundle.getString("source") else null
            return CommentsFragmentArgs(postId, numComments, commentId, replyId, currentFirebaseId, source)
        }
    }
}
