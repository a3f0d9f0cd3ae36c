package app.text

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass as d_2

/**
 * True exactly when this width class is not the compact one.
 */
fun d_2.isFlagUnset(): Boolean {
    return this != d_2.Compact
}
