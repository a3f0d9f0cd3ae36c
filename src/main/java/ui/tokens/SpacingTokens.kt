/*
 * Fixed dp spacing steps: small, medium and large gaps between elements.
 */
package ui.tokens

import androidx.compose.ui.unit.Dp

internal object SpacingTokens {

    val smallSpacing = Dp(4f)

    val mediumSpacing = Dp(12f)

    val largeSpacing = Dp(24f)
}
