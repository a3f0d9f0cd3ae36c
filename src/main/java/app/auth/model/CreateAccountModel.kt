/*
 * Immutable state for an account-creation screen, covering loading, outcome, field and
 * connectivity errors and retry visibility; as a data class, copy() derives changed states.
 */
package app.auth.model

/**
 * Defaults describe an idle form: not loading, create button enabled, no field errors.
 */
data class CreateAccountModel(
    val isLoading: Boolean = false,
    val success: Boolean = false,
    val createButtonEnabled: Boolean = true,
    val localisedErrorStringId: Int = 0,
    val customerSupportCode: String = "",
    val emailError: String? = null,
    val passwordError: String? = null,
    val nonSpecificFieldError: Boolean = false,
    val connectivityError: Boolean = false,
    val deviceID: String = "",
    val isCompleted: Boolean = false,
    val generalError: String? = null,
    val isRetryVisible: Boolean = false
)
