/*
 * Wraps composable content in a MaterialTheme built from the app's colour palette, typography and
 * shapes. The darkTheme flag only chooses between the two palettes.
 */
package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val lightColors =
    lightColors(
        primary = ThemeColors.lightGrey,
        primaryVariant = ThemeColors.grey,
        secondary = ThemeColors.darkBlue,
        secondaryVariant = ThemeColors.navyBlue,
        background = ThemeColors.offWhite,
        error = ThemeColors.lightGrey,
    )

/**
 * The only difference from lightColors is the background slot, white instead of offWhite.
 */
private val darkColors =
    lightColors.copy(
        background = ThemeColors.white,
    )

/**
 * drivetrain application theme
 * used to create drivetrain compose ui components.
 */
@Composable
fun DrivetrainTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // With the default false, callers get lightColors.
    MaterialTheme(
        colors = if (!darkTheme) lightColors else darkColors,
        typography = AppTypography.typography,
        shapes = AppShapes.shapes,
        content = content,
    )
}
