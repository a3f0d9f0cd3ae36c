package app.res

/**
 * String resources the Luna features format their texts and regexes with.
 */
object StringRes {
    val regexFormat = R.string.luna_regex_format
    val errorFormat = R.string.luna_error_format
    val valid = R.string.luna_input_valid
    val invalid = R.string.luna_input_invalid
    val title = R.string.luna_language_changed_title
    val message = R.string.luna_language_changed_message
    val positiveButton = R.string.luna_language_changed_positive
}
