package ui.tokens

import androidx.compose.ui.unit.Dp as h_2

/**
 * Values rise from small to large: 4, 12, 24.
 */
internal object SpacingTokens {

    val smallSpacing = h_2(4f)

    val mediumSpacing = h_2(12f)

    val largeSpacing = h_2(24f)
}
