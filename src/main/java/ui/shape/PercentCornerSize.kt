/*
 * A corner size given as a percentage of the shape's shorter side; the percentage is checked on
 * construction to lie within 0 to 100.
 */
package ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

internal class PercentCornerSize(val percent: Float) : CornerSize {
    init {
        // Throws IllegalArgumentException for values below 0 or above 100.
        require(!(percent < 0.0f || percent > 100.0f)) {
            "The percent should be in the range of [0, 100]"
        }
    }

    /**
     * For example, a 100x40 shape at 25 percent gives 40 * 0.25 = 10 px; density is not used.
     */
    override fun toPx(shapeSize: Size, density: Density): Float {
        // 50 percent gives half of shapeSize.minDimension.
        return (shapeSize.minDimension * (percent / 100.0f))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false

        if (percent.compareTo(other.percent) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // toBits fits the compareTo check in equals, so equal instances always hash the same.
        return percent.toBits()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
