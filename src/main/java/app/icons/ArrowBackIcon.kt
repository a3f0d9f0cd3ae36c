/*
 * Builds a filled left-pointing arrow as a 24 by 24 dp Compose vector with a matching 24 by 24
 * viewport, exposed as an extension on Icons.Filled. The first read builds the path and stores it
 * in a file-private variable, and later reads return that stored instance.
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

public val Icons.Filled.ArrowBack: ImageVector
    get() {
        // The path is built only while the backing variable is still null.
        if (_arrowBack != null) return _arrowBack!!

        val builder = ImageVector.Builder("Filled.ArrowBack", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f)
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val strokeCap = StrokeCap.Butt
        val strokeJoin = StrokeJoin.Miter
        val path = PathBuilder().apply {
            // From (20,11) the outline runs to (7.83,11), (13.42,5.41), (12,4), the tip at (4,12),
            // (12,20), (13.41,18.59), (7.83,13) and (20,13), then up by 2 back to the start.
            moveTo(20.0f, 11.0f)
            horizontalLineTo(7.83f)
            lineToRelative(5.59f, -5.59f)
            lineTo(12.0f, 4.0f)
            lineToRelative(-8.0f, 8.0f)
            lineToRelative(8.0f, 8.0f)
            lineToRelative(1.41f, -1.41f)
            lineTo(7.83f, 13.0f)
            horizontalLineTo(20.0f)
            verticalLineToRelative(-2.0f)
            close()
        }
        _arrowBack = builder.addPath(path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f)
            .build()
        return _arrowBack!!
    }

@Suppress("ObjectPropertyName")
private var _arrowBack: ImageVector? = null
