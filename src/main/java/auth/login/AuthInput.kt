/*
 * Login input that is either empty or carries a username.
 */
package auth.login

sealed class AuthInput {

    object Empty : AuthInput()

    data class UsernamePassword(
        val username: String,
    ) : AuthInput()
}
