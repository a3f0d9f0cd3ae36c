package ui.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

/**
 * Returns the drawable's intrinsic size, or [Size.Unspecified] if its width or height is negative.
 */
private fun Drawable.intrinsicSize(): Size {
    // Drawables with no intrinsic size, such as solid colors, report -1, so zero still counts as
    // valid.
    return if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
}

private val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
