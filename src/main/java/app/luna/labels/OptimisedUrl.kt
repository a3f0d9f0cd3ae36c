package app.luna.labels

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.device2.ImageUrlOptimizerImpl

/**
 * The image URL sized for the width it is drawn at: the width in dp is turned into pixels for the
 * current screen density and passed to the image URL optimizer.
 */
@Composable
fun getOptimisedUrl(imageUrl: String, width: Dp, hasTransparency: Boolean = false): String {
    val pixelWidth = with(LocalDensity.current) { width.roundToPx() }
    return ImageUrlOptimizerImpl().optimizeUrl(imageUrl, pixelWidth, hasTransparency)
}
