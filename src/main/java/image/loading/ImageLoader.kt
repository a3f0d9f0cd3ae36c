/*
 * Declares two ways to load an image: a composable Load that draws a URL inside a Compose layout,
 * and a plain load that requests an ImageSource for a Context and reports through an
 * ImageCallbacks target.
 */
package image.loading

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.ImageTransform
import app.image4.PlaceholderState
import app.image4.Thumbnail
import app.locale2.ImageSizes

interface ImageLoader {
    @Composable
    fun Load(
        modifier: Modifier,
        url: String,
        fadeIn: Boolean,
        placeholderResId: Int,
        contentDescription: String?,
        scale: ContentScale,
    )

    /**
     * Only context, imageModel and target lack defaults; width and height fall back to ImageSizes
     * constants and transformations defaults to an empty list.
     */
    fun load(
        context: Context,
        imageModel: ImageSource,
        thumbnail: Thumbnail? = null,
        width: Int = ImageSizes.DEFAULT_WIDTH,
        height: Int = ImageSizes.DEFAULT_HEIGHT,
        transformations: List<ImageTransform> = emptyList(),
        placeholder: PlaceholderState? = null,
        fadeIn: Boolean = true,
        target: ImageCallbacks,
    )
}
