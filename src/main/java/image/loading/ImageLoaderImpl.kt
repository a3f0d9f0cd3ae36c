package image.loading

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.glide2.GlideImageLoader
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
        // Compose loading goes through Coil, with a new CoilImageLoader on every recomposition
        // that runs this call.
        CoilImageLoader().load(
            modifier = modifier,
            url = url,
            fadeIn = fadeIn,
            placeholderResId = placeholderResId,
            contentDescription = contentDescription,
            scale = scale,
        )
    }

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
        // Callback loading goes through Glide instead. `imageModel` is passed as `imageSource` and
        // `target` as `callbacks`.
        GlideImageLoader().loadImage(
            context = context,
            imageSource = imageModel,
            thumbnail = thumbnail,
            width = width,
            height = height,
            transformations = transformations,
            placeholder = placeholder,
            fadeIn = fadeIn,
            callbacks = target,
        )
    }
}
