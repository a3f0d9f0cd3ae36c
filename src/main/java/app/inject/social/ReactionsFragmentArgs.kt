/*
 * Extracts the required postId from a Bundle into ReactionsFragmentArgs, throwing
 * IllegalArgumentException when the key is absent or maps to null.
 */
package app.inject.social

import androidx.navigation.NavArgs
import android.os.Bundle

data class ReactionsFragmentArgs(
  val postId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReactionsFragmentArgs {
      bundle.setClassLoader(ReactionsFragmentArgs::class.java.classLoader)
      val __postId : String?
      if (bundle.containsKey("postId")) {
        __postId = bundle.getString("postId")
        if (__postId == null) {
          throw IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
      }
      // Reached only once postId is a checked non-null String, so the constructor never receives
      // null.
      return ReactionsFragmentArgs(__postId)
    }
  }
}
