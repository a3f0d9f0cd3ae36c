package media

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import media.coil.CoilImageLoader

/** Draws an image from a url in Compose. */
interface RemoteMediaRenderer {
    @Composable
    fun RenderImage(
        modifier: Modifier,
        url: String,
        isCircle: Boolean,
        @DrawableRes placeholder: Int,
        contentDescription: String?,
        contentScale: ContentScale = ContentScale.Fit,
    )
}

object RemoteMediaRenderers {
    /** A new Coil renderer on each call. */
    fun create(): RemoteMediaRenderer = CoilImageLoader()
}
