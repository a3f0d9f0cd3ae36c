/*
 * A corner size fixed in dp that is converted to pixels with the screen density, independent of
 * the shape's size.
 */
package ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal class AbsoluteCornerSize(val size: Float) : CornerSize {
    override fun toPx(shapeSize: Size, density: Density): Float {
        // For example, 8f at density 2 gives 16 px.
        return density.run { size.dp.toPx() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbsoluteCornerSize) return false

        if (size.compareTo(other.size) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        // Prints the value followed by the literal text .dp, for example CornerSize(size =
        // 8.0.dp).
        return "CornerSize(size = $size.dp)"
    }

}
