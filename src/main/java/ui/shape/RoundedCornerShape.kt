/*
 * Builds rounded-rectangle shapes from per-corner sizes. Factory functions wrap percent or
 * absolute dp sizes into a RoundedCornerShape. When an outline is needed, the shape resolves each
 * corner to pixels for the current size and density and swaps start and end corners in
 * right-to-left layouts.
 */
package ui.shape

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Every corner is 50 percent of the shorter side, so a square becomes a circle and a wider box
 * gets fully rounded ends.
 */
val defaultShape: RoundedCornerShape = percentShape(50)

/**
 * A percent outside 0..100 throws IllegalArgumentException through the PercentCornerSize check.
 */
fun percentShape(percent: Int): RoundedCornerShape {
    return cornerShape(percentCornerSize(percent))

}

fun cornerShape(corner: CornerSize): RoundedCornerShape{
    // The same CornerSize instance is used for all four corners.
    return  RoundedCornerShape(corner, corner,corner,corner)
}

fun roundedShape(size: Float): RoundedCornerShape{
    return cornerShape(absoluteCornerSize(size))
}

/**
 * Values are in dp; any corner left at the default 0 stays square.
 */
fun customShape(
    topStart: Float = 0.0f,
    topEnd : Float = 0.0f,
    bottomEnd: Float = 0.0f,
    bottomStart: Float = 0.0f
):RoundedCornerShape{
    return RoundedCornerShape(
        absoluteCornerSize(topStart),
        absoluteCornerSize(topEnd),
        absoluteCornerSize(bottomEnd),
        absoluteCornerSize(bottomStart)
    )
}

/**
 * Shape with four rounded corners, each sized by its [CornerSize]; start and end swap in a
 * right-to-left layout.
 */
class RoundedCornerShape(
    val topStart: CornerSize,
    val topEnd: CornerSize,
    val bottomEnd: CornerSize,
    val bottomStart: CornerSize
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Each pair is (top, bottom) for one side.
        val start = topStart.toPx(size, density) to bottomStart.toPx(size, density)
        val end = topEnd.toPx(size, density) to bottomEnd.toPx(size, density)
        // In Ltr, start maps to left; in Rtl the pairs swap, so customShape(topStart = 8f) rounds
        // the top-left corner in Ltr and the top-right corner in Rtl.
        val (left, right) = if (layoutDirection == LayoutDirection.Ltr) start to end else end to start
        // CornerRadius with a single value uses it for both axes, so every corner is circular.
        return Outline.Rounded(
            RoundRect(
                rect = size.toRect(),
                topLeft = CornerRadius(left.first),
                topRight = CornerRadius(right.first),
                bottomRight = CornerRadius(right.second),
                bottomLeft = CornerRadius(left.second)
            )
        )
    }
}
