/*
 * Fixed dp sizes for small, medium and large icons and the gaps on either side of an icon.
 */
package ui.tokens

import androidx.compose.ui.unit.Dp

internal object SizeTokens {

    val smallIcon = Dp(12f)

    val mediumIcon = Dp(16f)

    val largeIcon = Dp(20f)

    val iconSpacingStart = Dp(8f)

    val iconSpacingEnd = Dp(8f)
}
