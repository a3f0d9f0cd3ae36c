/*
 * Implements ImageLoader by sending each path to a different library: Load renders through a
 * Coil-backed composable, while load issues a Glide request. The class holds no state, so
 * instances are interchangeable and each call builds its own loader object.
 */
package image.loading

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.glide2.ImageLoader as GlideImageLoader
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.ImageTransform
import app.image4.PlaceholderState
import app.image4.Thumbnail
import media.coil.CoilImageLoader

class ImageLoaderImpl : ImageLoader {
    @Composable
    override fun Load(
        modifier: Modifier,
        url: String,
        fadeIn: Boolean,
        placeholderResId: Int,
        contentDescription: String?,
        scale: ContentScale,
    ) {
        // A new CoilImageLoader is constructed on every composition of Load, since nothing is
        // remembered between calls.
        CoilImageLoader().RenderImage(
            modifier = modifier,
            url = url,
            isCircle = fadeIn,
            placeholder = placeholderResId,
            contentDescription = contentDescription,
            contentScale = scale,
        )
    }

    /**
     * Returns Unit, so a loaded image or a failure reaches the caller only through target; the
     * other arguments shape the request but produce no return value.
     */
    override fun load(
        context: Context,
        imageModel: ImageSource,
        thumbnail: Thumbnail?,
        width: Int,
        height: Int,
        transformations: List<ImageTransform>,
        placeholder: PlaceholderState?,
        fadeIn: Boolean,
        target: ImageCallbacks,
    ) {
        // Callback loading goes through Glide instead. `placeholder` is passed as `cropping`; no
        // placeholder/error drawable is set and the disk cache is used.
        GlideImageLoader().load(
            context = context,
            imageModel = imageModel,
            thumbnail = thumbnail,
            placeholder = 0,
            error = 0,
            transformations = transformations,
            cropping = placeholder,
            useCache = true,
            target = target,
        )
    }
}
