package feature.authentication.model

/**
 * State of the credentials landing screen: while isLoading is true the screen shows a spinner
 * instead of its buttons.
 */
data class CredentialsUiState(
    val isLoading: Boolean = false
)
