package app.auth.state

import androidx.annotation.StringRes
import app.auth.strings.AuthStrings

/**
 * The error view of the update-credentials screen: shown while isVisible, with a title and a
 * message given as string resources.
 */
data class ErrorState(
    val isVisible: Boolean = false,
    @StringRes val title: Int = AuthStrings.GENERIC_ERROR_TITLE,
    @StringRes val message: Int = AuthStrings.GENERIC_ERROR_MESSAGE
)
