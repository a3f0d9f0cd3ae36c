package app.device2

import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Heights of the window's top decorations, in pixels, as the sticky header needs them. Each gives 0
 * when the view is not attached or the window has no such decoration.
 */
fun getStatusBarHeight(view: View): Int =
    ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

fun getNotchHeight(view: View): Int =
    ViewCompat.getRootWindowInsets(view)?.displayCutout?.safeInsetTop ?: 0

fun getActionBarHeight(view: View): Int {
    val value = TypedValue()
    return if (view.context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
        TypedValue.complexToDimensionPixelSize(value.data, view.resources.displayMetrics)
    } else {
        0
    }
}
