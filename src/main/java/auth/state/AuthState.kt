/*
 * Sign-in states: signed out, pending with an optional token, or succeeded with a token.
 */
package auth.state

sealed class AuthState {
    object SignedOut : AuthState()
    class Pending(val token: String = "") : AuthState()
    data class Success(val token: String) : AuthState()
}
