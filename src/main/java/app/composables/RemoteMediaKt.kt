/*
 * Draws an image from a URL by forwarding every argument to a RemoteMediaRenderer, which defaults
 * to the one returned by RemoteMediaRenderers.create() and can be replaced by the caller.
 */
package app.composables

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Modifier
import media.RemoteMediaRenderer
import media.RemoteMediaRenderers

@Composable
fun RemoteMedia(
    url: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    @DrawableRes placeholder: Int = design.R.drawable.placeholder,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    imageLoader: RemoteMediaRenderer = RemoteMediaRenderers.create(),
) {
    // Arguments are passed by position, so their order must match RenderImage's parameter order.
    imageLoader.RenderImage(modifier, url, enabled, placeholder, contentDescription, contentScale)
}
