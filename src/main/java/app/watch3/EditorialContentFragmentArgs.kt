/*
 * Carries the optional blog post id for the editorial content screen and rebuilds it from a
 * navigation Bundle. A missing key and a stored null both give a null id, and equality and hashing
 * compare only that id.
 */
package app.watch3

import android.os.Bundle
import androidx.navigation.NavArgs

class EditorialContentFragmentArgs(val blogPostId: String? = null) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditorialContentFragmentArgs {
      // Setting the class loader first lets the Bundle unparcel its values with this app's classes
      // before any key is read.
      bundle.classLoader = EditorialContentFragmentArgs::class.java.classLoader
      val __blogPostId : String?
      if (bundle.containsKey("blogPostId")) {
        __blogPostId = bundle.getString("blogPostId")
      } else {
        __blogPostId = null
      }
      return EditorialContentFragmentArgs(__blogPostId)
    }
  }

  override fun equals(
    other: Any?
  ): Boolean {
    if (this === other) return true
    if (other !is EditorialContentFragmentArgs) return false
    if (blogPostId != other.blogPostId) return false
    return true
  }

  override fun hashCode(): Int {
    // A null id hashes to 0, so two null-id instances agree with equals.
    return blogPostId?.hashCode() ?: 0
  }

  override fun toString(): String = "EditorialContentFragmentArgs(blogPostId=" + blogPostId + ")"
}
