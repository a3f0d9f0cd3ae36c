/*
 * Button size presets, each with a fixed height in dp, from 56 down to 32.
 */
package app.compose.buttons

import androidx.compose.ui.unit.Dp

enum class ButtonSize(
    val height: Dp
) {
    Xlarge(Dp(56f)),
    Large(Dp(48f)),
    Medium(Dp(40f)),
    Small(Dp(32f))
}
