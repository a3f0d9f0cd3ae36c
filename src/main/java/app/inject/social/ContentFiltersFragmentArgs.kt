/*
 * Reads a navigation destination's single required argument, firebaseUserId, out of a Bundle;
 * fromBundle either returns a complete args object or throws IllegalArgumentException.
 */
package app.inject.social

import androidx.navigation.NavArgs
import android.os.Bundle

data class ContentFiltersFragmentArgs(
  val firebaseUserId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ContentFiltersFragmentArgs {
      bundle.setClassLoader(ContentFiltersFragmentArgs::class.java.classLoader)
      val __firebaseUserId : String?
      if (bundle.containsKey("firebaseUserId")) {
        __firebaseUserId = bundle.getString("firebaseUserId")
        // A present key holding null, or a non-String value that getString returns as null, is
        // rejected just like an absent key.
        if (__firebaseUserId == null) {
          throw IllegalArgumentException("Argument \"firebaseUserId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"firebaseUserId\" is missing and does not have an android:defaultValue")
      }
      return ContentFiltersFragmentArgs(__firebaseUserId)
    }
  }
}
