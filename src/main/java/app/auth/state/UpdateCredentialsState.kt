package app.auth.state

/**
 * The update-credentials form as the screen shows it.
 */
data class UpdateCredentialsState(
    val username: String = "",
    val password: String = "",
    val isFormValid: Boolean = false,
    val isLoading: Boolean = false,
    val errorState: ErrorState = ErrorState()
)
