package image.loading

import android.content.Context
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.ImageTransform
import app.image4.PlaceholderState

/**
 * One-call loading for the view helpers: a placeholder drawable, when given, shows in an
 * ImageView target until the loader puts the image in its place.
 */
object ImageLoaderDefaults {

    fun load(
        loader: ImageLoader,
        context: Context,
        source: ImageSource,
        placeholder: Int? = null,
        transformations: List<ImageTransform> = emptyList(),
        placeholderState: PlaceholderState? = null,
        target: ImageCallbacks,
    ) {
        if (placeholder != null && target is ImageCallbacks.ImageViewTarget) {
            target.imageView.setImageResource(placeholder)
        }
        loader.load(
            context = context,
            imageModel = source,
            transformations = transformations,
            placeholder = placeholderState,
            target = target,
        )
    }
}
