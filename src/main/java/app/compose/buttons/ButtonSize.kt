package app.compose.buttons

import androidx.compose.ui.unit.Dp as h_2

/**
 * Heights step down by 8 per size, from 56 for Xlarge to 32 for Small.
 */
enum class ButtonSize(
    val height: h_2
) {
    Xlarge(h_2(56f)),
    Large(h_2(48f)),
    Medium(h_2(40f)),
    Small(h_2(32f))
}
