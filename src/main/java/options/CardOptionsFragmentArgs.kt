/*
 * Turns a navigation argument Bundle into a typed argument object for the card options screen.
 * fromBundle requires a non-null userId and postId, and throws IllegalArgumentException when
 * either key is missing or holds null. It fills the optional fields with null or zero when their
 * keys are absent. The constructor's defaults match those fallbacks, so building the object
 * directly and reading it from a Bundle give the same values.
 */
package options

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CardOptionsFragmentArgs @JvmOverloads constructor(
  val userId: String,
  val postId: String,
  val rootCommentId: String? = null,
  val commentId: String? = null,
  val numReplies: Int = 0,
  val rect: Rect? = null
) : NavArgs {
  @Suppress("UNCHECKED_CAST")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CardOptionsFragmentArgs {
      // Setting the class loader first lets the Bundle unmarshal the Parcelable Rect with the
      // app's classes.
      bundle.classLoader = CardOptionsFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("userId")) {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      val userId : String?
      userId = bundle.getString("userId")
      if (userId == null) {
        throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
      }
      if (!bundle.containsKey("postId")) {
        throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
      }
      val postId : String?
      postId = bundle.getString("postId")
      if (postId == null) {
        throw IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.")
      }
      // A present key that holds null also yields null, so an absent value and an explicit null
      // look the same here.
      val rootCommentId : String?
      rootCommentId = if (bundle.containsKey("rootCommentId")) {
        bundle.getString("rootCommentId")
      } else {
        null
      }
      val commentId : String?
      commentId = if (bundle.containsKey("commentId")) {
        bundle.getString("commentId")
      } else {
        null
      }
      val numReplies : Int
      // An absent key gives 0, the same as the constructor default.
      numReplies = if (bundle.containsKey("numReplies")) {
        bundle.getInt("numReplies")
      } else {
        0
      }
      val rect : Rect?
      if (bundle.containsKey("rect")) {
        // Rect implements Parcelable, so the cast branch is the one taken.
        if (Parcelable::class.java.isAssignableFrom(Rect::class.java) || java.io.Serializable::class.java.isAssignableFrom(Rect::class.java)) {
          rect = bundle.get("rect") as Rect?
        } else {
          throw UnsupportedOperationException(Rect::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        rect = null
      }
      return CardOptionsFragmentArgs(
        userId,
        postId,
        rootCommentId,
        commentId,
        numReplies,
        rect
      )
    }
  }
}
