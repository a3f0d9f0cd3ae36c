package core

import com.cytario.tourmalet.R

/**
 * String resources of the player's error view.
 */
object Strings {
    val error_code_format = R.string.error_code_format
    val error_button = R.string.error_button
    val player_error_cast = R.string.player_error_cast
    val error_support_url = R.string.error_support_url
}
