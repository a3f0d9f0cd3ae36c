package kx

import com.cytario.tourmalet.R

/**
 * Colour resources of the display-name screen.
 */
object Colors {
    val background = R.color.display_name_background
    val saveButton = R.color.display_name_save_button
}
