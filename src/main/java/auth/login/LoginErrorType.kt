/*
 * Failure categories that a login reports through AuthResult.Failure.
 */
package auth.login

enum class LoginErrorType {
    INVALID_PASSWORD,
    USERNAME_TAKEN,
    GENERIC_ERROR,
}
