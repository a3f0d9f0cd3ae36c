/*
 * Error payload for a failed username request; both message fields may be null.
 */
package app.username2

data class UsernameErrorDTO(
    val requestId: String,
    val errorCode: String,
    val errorMessage: String?,
    val errorClientMessage: String?,
    val statusCode: Int
)
