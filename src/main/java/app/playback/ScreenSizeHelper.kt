package app.playback

import android.content.Context
import android.graphics.Point
import app.screen.ScreenSize

/**
 * The device's real screen size in pixels (x = width, y = height), system bars included.
 */
object ScreenSizeHelper {
    fun getScreenSize(context: Context): Point {
        val screen = ScreenSize(context)
        return Point(screen.width, screen.height)
    }
}
