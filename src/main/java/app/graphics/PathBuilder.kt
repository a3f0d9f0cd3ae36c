/*
 * Collects vector path segments in call order through a chainable API. Each drawing method appends
 * one androidx PathNode and returns the same builder, and getSegments hands out the collected
 * list.
 */
package app.graphics

import androidx.compose.ui.graphics.vector.PathNode as PathSegment
import java.util.ArrayList

class PathBuilder {

    private val segments: MutableList<PathSegment> = ArrayList()

    fun close() = addSegment(PathSegment.Close)

    fun moveTo(x: Float, y: Float) = addSegment(PathSegment.MoveTo(x, y))

    fun lineTo(x: Float, y: Float) = addSegment(PathSegment.LineTo(x, y))

    fun horizontalTo(x: Float) = addSegment(PathSegment.HorizontalTo(x))

    /**
     * The six values go to CurveTo in the given order. In PathNode.CurveTo the last pair is the
     * end point, so cx2/cy2 is where the curve ends.
     */
    fun cubicTo(
        x1: Float,
        y1: Float,
        cx1: Float,
        cy1: Float,
        cx2: Float,
        cy2: Float
    ) = addSegment(PathSegment.CurveTo(x1, y1, cx1, cy1, cx2, cy2))

    fun relativeMoveTo(dx: Float, dy: Float) = addSegment(PathSegment.RelativeMoveTo(dx, dy))

    fun relativeCubicTo(
        dx1: Float,
        dy1: Float,
        dx2: Float,
        dy2: Float,
        dx3: Float,
        dy3: Float
    ) = addSegment(PathSegment.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))

    fun relativeQuadraticTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float) =
        addSegment(PathSegment.RelativeQuadTo(dx1, dy1, dx2, dy2))

    fun relativeVerticalTo(dy: Float) = addSegment(PathSegment.RelativeVerticalTo(dy))

    private fun addSegment(node: PathSegment) : PathBuilder {
        segments.add(node)
        return this
    }

    /**
     * Returns the internal list itself under a read-only type, so segments added later also appear
     * in a list returned earlier.
     */
    fun getSegments(): List<PathSegment> = segments
}
