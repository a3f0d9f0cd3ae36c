package ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * CornerSize is used to determine the size for each corner of a [RoundedCornerShape].
 */
interface CornerSize {
    /**
     * Returns an absolute value for this size.
     *
     * @param shapeSize size of the shape from which corner size is asked for.
     * @param density the current density of the screen.
     */
    fun toPx(shapeSize: Size, density: Density): Float
}

/**
 * Always zero whatever the shape size or density.
 */
private val ZeroCornerSize = object : CornerSize {
    override fun toPx(shapeSize: Size, density: Density): Float {
        return 0.0f
    }

    override fun toString(): String {
        return "ZeroCornerSize"
    }
}

/**
 * The percent must lie in 0 to 100; anything else makes PercentCornerSize throw.
 */
fun percentCornerSize(percent: Int): CornerSize{
    return PercentCornerSize(percent.toFloat())
}

/**
 * size is in dp and becomes pixels only in toPx.
 */
fun absoluteCornerSize(size: Float): CornerSize{
    return AbsoluteCornerSize(size) }
