package app.snackbar

/**
 * What a snackbar shows: its message and, when both are given, an action that opens the deep link.
 */
data class SnackbarParams(
    val message: String,
    val actionText: String? = null,
    val deepLink: String? = null,
)
