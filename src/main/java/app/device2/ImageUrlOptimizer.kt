/*
 * Builds an image URL sized for a given pixel width.
 */
package app.device2

interface ImageUrlOptimizer {
    fun optimizeUrl(
        imageUrl: String,
        pixelWidth: Int,
        hasTransparency: Boolean = false
    ): String
}
