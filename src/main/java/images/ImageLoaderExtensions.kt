package images

import android.content.Context
import androidx.core.content.ContextCompat
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.ImageTransform
import image.loading.ImageLoader

/**
 * Loads source into callback; when the load fails without a drawable of its own, the drawable
 * errorDrawableId is handed to onLoadFailed instead.
 */
fun ImageLoader.load(
    context: Context,
    source: ImageSource,
    errorDrawableId: Int? = null,
    transforms: List<ImageTransform> = emptyList(),
    callback: ImageCallbacks.Callbacks,
) {
    val target = if (errorDrawableId == null) callback else ImageCallbacks.Callbacks(
        callback.onImageLoad,
        { drawable -> callback.onLoadFailed(drawable ?: ContextCompat.getDrawable(context, errorDrawableId)) },
        callback.onLoadCleared,
    )
    load(context, source, transformations = transforms, target = target)
}
