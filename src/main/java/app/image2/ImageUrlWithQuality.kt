/*
 * Wraps the parent URL optimizer so that a NoSuchElementException it throws is logged and replaced
 * by a URL built directly from the original address, a fixed width and a format chosen by
 * transparency.
 */
package app.image2

import app.device2.ImageUrlOptimizerImpl
import java.util.NoSuchElementException
import logging.Logger

class ImageUrlWithQuality(
    private val quality2: Int = 85,
) : ImageUrlOptimizerImpl() {
    // Width requested when the optimized URL cannot be built
    private val fallbackWidth: Int = 3300

    /**
     * Transparent images get png and others get jpg with the configured quality, so the default
     * gives jpg&p=true&q=85.
     */
    private fun formatExtension(hasTransparency: Boolean): String {
        return when {
            hasTransparency -> "png"
            else -> "jpg&p=true&q=$quality2"
        }
    }

    override fun optimizeUrl(
        imageUrl: String,
        pixelWidth: Int,
        hasTransparency: Boolean,
    ): String {
        return try {
            super.optimizeUrl(
                imageUrl,
                pixelWidth,
                hasTransparency,
            )
        } catch (exception: NoSuchElementException) {
            // Without transparency, an input address x becomes x?w=3300&f=jpg&p=true&q=85.
            Logger.instance.e(exception)
            "$imageUrl?w=$fallbackWidth&f=${formatExtension(hasTransparency)}"
        }
    }
}
