/*
 * Result of a username request: success with data, an error response, or a thrown exception; the
 * failure details stay private to each case.
 */
package app.username2

sealed class UsernameOutcome {
    class Success(val response: UsernameDTO) : UsernameOutcome()
    class ErrorResponseFailure(private val errorResponse: UsernameErrorDTO) : UsernameOutcome()
    class ExceptionFailure(private val exception: Exception) : UsernameOutcome()
}
