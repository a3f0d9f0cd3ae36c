package app.text

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

/**
 * True exactly when this width class is not the compact one.
 */
fun WindowWidthSizeClass.isFlagUnset(): Boolean {
    return this != WindowWidthSizeClass.Compact
}
