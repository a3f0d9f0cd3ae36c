/*
 * Outcome of authentication: either Firebase credentials or the raised exception.
 */
package profile4

sealed class AuthResult {
    class AuthSuccess(val credentials: FirebaseAuthCredentials) : AuthResult()
    class AuthError(val exception: Exception) : AuthResult()
}
