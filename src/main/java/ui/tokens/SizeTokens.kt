package ui.tokens

import androidx.compose.ui.unit.Dp as h_2

internal object SizeTokens {

    /**
     * Icon sizes rise from 12 to 16 to 20; start and end spacing are both 8.
     */
    val smallIcon = h_2(12f)

    val mediumIcon = h_2(16f)

    val largeIcon = h_2(20f)

    val iconSpacingStart = h_2(8f)

    val iconSpacingEnd = h_2(8f)
}
