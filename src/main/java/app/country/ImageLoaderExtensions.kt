/*
 * Lets an ImageView load an image from a URL in one call, creating a new loader each time.
 */
package app.country

import android.widget.ImageView
import app.image4.ImageCallbacks
import app.image4.ImageSource
import image.loading.ImageLoaderFactory

fun ImageView.loadImage(url: String?) {
  val imageLoader = ImageLoaderFactory.create()
  imageLoader.load(
    context,
    ImageSource.UrlImage(url),
    target = ImageCallbacks.ImageViewTarget(this)
  )
}
