package app.image3

import kotlin.math.max
import kotlin.math.min
import coil.size.Scale

internal object SizeCalculator {

    /**
     * Returns a power-of-two sample size for the given [scale], never less than 1.
     */
    @JvmStatic
    fun calculateInSampleSize(
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int,
        scale: Scale
    ): Int {
        // Integer division: dstWidth and dstHeight must be nonzero or this throws
        // ArithmeticException.
        val widthRatio: Int = Integer.highestOneBit(srcWidth / dstWidth)
        val heightRatio: Int = Integer.highestOneBit(srcHeight / dstHeight)
        // Example: 4000x3000 into 1000x1000 gives ratios 4 and 2; FIT picks 4, FILL picks 2.
        val inSampleSize = when (scale) {
            Scale.FIT -> max(widthRatio, heightRatio)
            Scale.FILL -> min(widthRatio, heightRatio)
        }

        // A source smaller than the target gives ratio 0 from highestOneBit; this raises it to 1.
        return inSampleSize.coerceAtLeast(1)
    }

    /**
     * This method calculates the scale of the image
     * according to the given scale
     *
     * @param srcWidth - original width of the image
     * @param srcHeight - original height of the image
     * @param dstWidth - requested width of the image
     * @param dstHeight - requested height of the image
     * @return "scale" corresponding to the Scale Type
     */
    @JvmStatic
    fun computeScaleFactor(
        srcWidth: Double,
        srcHeight: Double,
        dstWidth: Double,
        dstHeight: Double,
        scale: Scale,
    ): Double {
        // Double division: a zero source size yields Infinity or NaN rather than throwing.
        val scale1 = dstWidth / srcWidth
        val scale2 = dstHeight / srcHeight

        // Example: 4000x3000 into 1000x1000 gives 0.25 and 0.333; FIT picks 0.25, FILL 0.333.
        return when (scale) {
            Scale.FIT -> min(scale1, scale2)
            Scale.FILL -> max(scale1, scale2)
        }
    }

    /**
     * This method calculates the scale of the image
     * according to the given scale
     *
     * @param srcWidth - original width of the image
     * @param srcHeight - original height of the image
     * @param dstWidth - requested width of the image
     * @param dstHeight - requested height of the image
     * @return "scale" corresponding to the Scale Type
     */
    @JvmStatic
    fun computeScaleFactorInt(
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int,
        scale: Scale,
    ): Double {
        // Converting first avoids integer division, which would truncate a downscale like
        // 1000/4000 to 0.
        val scale1 = dstWidth.toDouble() / srcWidth
        val scale2 = dstHeight.toDouble() / srcHeight

        return when (scale) {
            Scale.FIT -> min(scale1, scale2)
            Scale.FILL -> max(scale1, scale2)
        }
    }
}
