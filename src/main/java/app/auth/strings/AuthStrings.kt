/*
 * Gives the string resource ids of the credentials screens' error titles and messages in pairs.
 * ErrorState defaults to the generic pair.
 */
package app.auth.strings

import com.cytario.tourmalet.R

/**
 * Error texts of the credentials screens.
 */
object AuthStrings {
    val USERNAME_TAKEN_TITLE = R.string.username_taken_title
    val USERNAME_TAKEN_MESSAGE = R.string.username_taken_message
    val INVALID_PASSWORD_TITLE = R.string.invalid_password_title
    val INVALID_PASSWORD_MESSAGE = R.string.invalid_password_message
    val GENERIC_ERROR_TITLE = R.string.generic_error_title
    val GENERIC_ERROR_MESSAGE = R.string.generic_error_message
}
