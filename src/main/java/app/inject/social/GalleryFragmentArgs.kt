/*
 * Turns a Bundle into GalleryFragmentArgs, whose one argument contentId must be present and
 * non-null, throwing IllegalArgumentException otherwise.
 */
package app.inject.social

import androidx.navigation.NavArgs
import android.os.Bundle

data class GalleryFragmentArgs(
  val contentId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
      // The class loader is set before any read so the bundle unparcels its values with this app's
      // loader.
      bundle.setClassLoader(GalleryFragmentArgs::class.java.classLoader)
      val __contentId : String?
      if (bundle.containsKey("contentId")) {
        __contentId = bundle.getString("contentId")
        if (__contentId == null) {
          throw IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contentId\" is missing and does not have an android:defaultValue")
      }
      return GalleryFragmentArgs(__contentId)
    }
  }
}
