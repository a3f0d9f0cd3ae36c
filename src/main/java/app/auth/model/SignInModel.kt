/*
 * Immutable state for a sign-in screen: loading, button state, field and snackbar errors, login
 * outcome and ids.
 */
package app.auth.model

/**
 * Defaults describe a form ready to submit: button enabled, not logged in.
 */
data class SignInModel(
    val signInLoading: Boolean = false,
    val signInButtonEnabled: Boolean = true,
    val emailError: String? = null,
    val passwordError: String? = null,
    val nonSpecificFieldError: Boolean = false,
    val isLoggedIn: Boolean = false,
    val snackBarErrorText: String? = null,
    val accountNotFound: Boolean = false,
    val localisedErrorStringId: Int = 0,
    val deviceId: String = "",
    val userId: String = ""
)
