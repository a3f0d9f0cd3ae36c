package core

import com.cytario.tourmalet.R

/**
 * Colour resources of the player's error view: the icon tint with and without the retry button.
 */
object Colors {
    val error_icon_with_button = R.color.error_icon_with_button
    val error_icon_without_button = R.color.error_icon_without_button
}
