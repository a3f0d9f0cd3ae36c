package kx

import com.cytario.tourmalet.R

/**
 * String resources of the display-name screen. nameFormat takes the field's label.
 */
object Strings {
    val title = R.string.display_name_title
    val headerStep = R.string.display_name_header_step
    val heading = R.string.display_name_heading
    val firstNameLabel = R.string.display_name_first_name_label
    val lastNameLabel = R.string.display_name_last_name_label
    val nameFormat = R.string.display_name_format
    val saveButton = R.string.display_name_save
}
