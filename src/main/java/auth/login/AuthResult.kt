/*
 * Outcome of a login: a token on success, an error type on failure.
 */
package auth.login

import auth.token.AuthToken

sealed class AuthResult {

    class Success(
        val token: AuthToken
    ) : AuthResult()

    class Failure(
        val errorType: LoginErrorType
    ) : AuthResult()
}
