/*
 * Reads the full display size from the window manager's default display, including areas such as
 * the system bars. Each property queries the display again, so its value follows the current size
 * and orientation.
 */
package app.screen

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

internal class ScreenSize(private val context: Context) : ScreenMetrics {

    override val height: Int
        get() = getRealScreenSize().y

    override val width: Int
        get() = getRealScreenSize().x

    private fun getRealScreenSize(): Point {
        return Point().apply { getWindowManager().defaultDisplay.getRealSize(this) }
    }

    private fun getWindowManager(): WindowManager {
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
