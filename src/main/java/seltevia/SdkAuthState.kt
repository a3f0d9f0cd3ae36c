/*
 * Authentication state, where only the authenticated case carries a token string.
 */
package seltevia

sealed class SdkAuthState {
    object Unauthenticated : SdkAuthState()
    class Authenticated(val token: String) : SdkAuthState()
}
