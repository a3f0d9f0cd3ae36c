package app.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Fill of the shortcut buttons (their outline comes from R.color.shortcut_border). */
val ButtonBackground: Color = ThemeColors.charcoal

/** The shortcut buttons' title font: the app's 14sp button style. */
val ShortcutFont: @Composable Typography.() -> TextStyle = { button2 }

/** The text style a font of the app's typography stands for. */
@Composable
fun textStyle(font: @Composable Typography.() -> TextStyle): TextStyle = AppTypography.typography.font()
