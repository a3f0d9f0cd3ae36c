/*
 * Authentication outcomes: a failure holding its exception, or not logged in.
 */
package profile.model

sealed class AuthResult {
    class Failure(private val error: Exception) : AuthResult()
    object NotLoggedIn : AuthResult()
}
