/*
 * Appends a w query parameter to an image URL, using the larger of the two widths; for example,
 * 120 and 300 give w=300. On any exception the URL is returned unchanged.
 */
package search.ui

import android.net.Uri
import kotlin.math.max

class ImageUrlResizer(
  private val imageWidth: Int,
  private val minWidth: Int
) {
  fun withWidth(url: String): String =
    try {
      val resizeDimension = max(imageWidth, minWidth)
      Uri.parse(url)
          .buildUpon()
          .appendQueryParameter("w", resizeDimension.toString())
          .toString()
    } catch (_: Exception) {
      url
    }
}
