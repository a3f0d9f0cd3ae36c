/*
 * Builds the filled close cross as a 24 by 24 dp Compose vector on Icons.Filled, creating it on
 * the first read and returning the instance held in a file-private variable on every later read.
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

public val Icons.Filled.Close: ImageVector
    get() {
        if (_close != null) return _close!!

        val builder = ImageVector.Builder("Filled.Close", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f)
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val strokeCap = StrokeCap.Butt
        val strokeJoin = StrokeJoin.Miter
        val path = PathBuilder().apply {
            // One closed outline of twelve points traces the X. Each arm ends in a 1.41-unit edge
            // near a corner, such as (19,6.41) to (17.59,5), and the arms meet 1.41 units from the
            // centre at (12,10.59), (10.59,12), (12,13.41) and (13.41,12).
            moveTo(19.0f, 6.41f)
            lineTo(17.59f, 5.0f)
            lineTo(12.0f, 10.59f)
            lineTo(6.41f, 5.0f)
            lineTo(5.0f, 6.41f)
            lineTo(10.59f, 12.0f)
            lineTo(5.0f, 17.59f)
            lineTo(6.41f, 19.0f)
            lineTo(12.0f, 13.41f)
            lineTo(17.59f, 19.0f)
            lineTo(19.0f, 17.59f)
            lineTo(13.41f, 12.0f)
            close()
        }
        // The stroke argument is null, so the shape is drawn by the solid black fill alone at full
        // alpha.
        _close = builder.addPath(path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f)
            .build()
        return _close!!
    }

@Suppress("ObjectPropertyName")
private var _close: ImageVector? = null
