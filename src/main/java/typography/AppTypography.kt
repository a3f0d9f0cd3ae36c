package typography

import app.theme.AppTypography

/**
 * Text styles of the luna labels, taken from the app typography: the badge uses the 12.sp
 * subtitle2 style.
 */
object LabelTypography {
    val badge = AppTypography.typography.subtitle2
}

val appTypography = LabelTypography
