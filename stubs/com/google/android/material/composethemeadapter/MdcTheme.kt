// Stand-in for compose-theme-adapter's MdcTheme (not served): wraps the content in a Compose
// MaterialTheme whose colours come from the hosting Context's theme where it sets them.
package com.google.android.material.composethemeadapter

import android.content.Context
import android.util.TypedValue
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

@Composable
fun MdcTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val colors = remember(context) { themeColors(context) }
    MaterialTheme(colors = colors, content = content)
}

private fun themeColors(context: Context): Colors {
    val defaults = lightColors()
    fun color(attr: Int, fallback: Color): Color {
        val value = TypedValue()
        val resolved = context.theme.resolveAttribute(attr, value, true)
        return if (resolved && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            Color(value.data)
        } else {
            fallback
        }
    }
    // Only these four colours are taken from the theme, through the platform attributes, and
    // everything else stays at lightColors(). The library's MdcTheme also reads typography and
    // shapes from a Material Components theme.
    return defaults.copy(
        primary = color(android.R.attr.colorPrimary, defaults.primary),
        primaryVariant = color(android.R.attr.colorPrimaryDark, defaults.primaryVariant),
        secondary = color(android.R.attr.colorAccent, defaults.secondary),
        background = color(android.R.attr.colorBackground, defaults.background),
    )
}
