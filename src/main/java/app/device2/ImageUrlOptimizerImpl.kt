/*
 * Appends width and format query parameters to the URL, rounding the width up to a fixed list of
 * buckets.
 */
package app.device2

open class ImageUrlOptimizerImpl(
    private val quality: Int = 85,
    private val bucketList : List<Int> = DEFAULT_BUCKETS
) : ImageUrlOptimizer {

    override fun optimizeUrl(imageUrl: String, pixelWidth: Int, hasTransparency: Boolean): String {
        return "$imageUrl?w=${bucketWidth(pixelWidth)}&f=${formatExtension(hasTransparency)}"
    }

    private fun formatExtension(hasTransparency: Boolean): String =
        when (hasTransparency) {
            true -> "png"
            false -> "jpg&p=true&q=$quality"
        }

    /**
     * Widths 0 to 100 pass through unchanged, and 100 takes the first branch. Widths up to the
     * last bucket round up, so 250 becomes 300. Larger widths cap at 3300 with the defaults.
     */
    private fun bucketWidth(pixelWidth: Int): Int =
        when (pixelWidth) {
            in 0..100 -> pixelWidth
            in 100..(bucketList.last()) -> bucketList.first { it >= pixelWidth }
            else -> bucketList.last()
        }

    companion object {
        private val DEFAULT_BUCKETS = listOf(200, 300, 400, 500, 600, 700, 1000, 1300, 1700, 1800, 2800, 3300)
    }
}
