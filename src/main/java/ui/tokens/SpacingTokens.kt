package ui.tokens

import l3.h_2

/**
 * Values rise from small to large: 4, 12, 24.
 */
internal object SpacingTokens {

    val smallSpacing = h_2.h(4f)

    val mediumSpacing = h_2.h(12f)

    val largeSpacing = h_2.h(24f)
}
