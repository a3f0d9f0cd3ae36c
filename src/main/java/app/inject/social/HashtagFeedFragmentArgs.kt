/*
 * Parses a Bundle into HashtagFeedFragmentArgs: name is required and non-null, while displayName
 * is optional but must not be null when its key exists. Any violation throws
 * IllegalArgumentException.
 */
package app.inject.social

import androidx.navigation.NavArgs
import android.os.Bundle

data class HashtagFeedFragmentArgs(
  val name: String,
  val displayName: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HashtagFeedFragmentArgs {
      bundle.setClassLoader(HashtagFeedFragmentArgs::class.java.classLoader)
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      // Unlike name, a missing displayName key is not an error; only a key mapped to null fails.
      val __displayName : String?
      if (bundle.containsKey("displayName")) {
        __displayName = bundle.getString("displayName")
        if (__displayName == null) {
          throw IllegalArgumentException("Argument \"displayName\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key yields an empty string, so the non-null data class field is always filled.
        __displayName = ""
      }
      return HashtagFeedFragmentArgs(__name, __displayName)
    }
  }
}
