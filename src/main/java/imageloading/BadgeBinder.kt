package imageloading

import android.graphics.Bitmap
import android.widget.ImageView
import app.image4.ImageCallbacks
import app.image4.ImageSource
import image.loading.ImageLoaderFactory

/**
 * Loads the badge image at the given address into the view and reports whether it showed.
 */
object BadgeBinder {
    fun bind(imageView: ImageView, url: String, onVisible: (Boolean) -> Unit) {
        ImageLoaderFactory.create().load(
            context = imageView.context,
            imageModel = ImageSource.UrlImage(url),
            target = ImageCallbacks.Callbacks(
                onImageLoad = { bitmap: Bitmap? ->
                    imageView.setImageBitmap(bitmap)
                    onVisible(bitmap != null)
                },
                onLoadFailed = { onVisible(false) },
                onLoadCleared = { onVisible(false) }
            )
        )
    }
}
