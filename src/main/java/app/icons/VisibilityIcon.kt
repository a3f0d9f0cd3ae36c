/*
 * Builds the filled open-eye icon as a 24 by 24 dp Compose vector on Icons.Filled, created lazily
 * on the first read and then returned from a file-private variable.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

public val Icons.Filled.Visibility: ImageVector
    get() {
        if (_visibility != null) return _visibility!!

        val builder = ImageVector.Builder("Filled.Visibility", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f)
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val strokeCap = StrokeCap.Butt
        val strokeJoin = StrokeJoin.Miter
        val path = PathBuilder().apply {
            // The outer eye starts at the top at (12,4.5) and curves through the left point
            // (1,12), the bottom (12,19.5) and the right point (23,12) before closing.
            moveTo(12.0f, 4.5f)
            curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
            curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
            reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f)
            curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
            close()
            // This is a circle of radius 5 around (12,12), starting at (12,17). It runs the
            // opposite way round from the eye outline, so under the default non-zero fill rule it
            // cuts a ring-shaped gap out of the eye.
            moveTo(12.0f, 17.0f)
            curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
            reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
            reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
            reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
            close()
            // This is a radius-3 circle starting at (12,9). It runs the same way as the eye
            // outline, so the pupil inside the gap is filled again.
            moveTo(12.0f, 9.0f)
            curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
            reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
            reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f)
            reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
            close()
        }
        _visibility = builder.addPath(path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f)
            .build()
        return _visibility!!
    }

@Suppress("ObjectPropertyName")
private var _visibility: ImageVector? = null
