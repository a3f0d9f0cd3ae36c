/*
 * Wraps Coil's AsyncImage so a caller passes a url and one drawable resource id. That one resource
 * fills both the loading slot and the error slot, so a failed load looks the same as one still in
 * progress.
 */
package image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/**
 * Image loaded from [url]; [placeholder] shows while it loads and when it fails.
 */
@Composable
fun NetworkImage(
    url: String,
    modifier: Modifier = Modifier,
    @DrawableRes placeholder: Int,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val placeholderPainter = painterResource(placeholder)
    // contentDescription is null, so accessibility services treat the image as decorative.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        placeholder = placeholderPainter,
        error = placeholderPainter,
        contentScale = contentScale,
    )
}
