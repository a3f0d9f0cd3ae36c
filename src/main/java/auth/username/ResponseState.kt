/*
 * Either no response yet, or a successful username validation result.
 */
package auth.username

import app.profile6.UsernameValidation

sealed class ResponseState {
    object Empty : ResponseState()
    class Success(
        val response: UsernameValidation
    ) : ResponseState()
}
