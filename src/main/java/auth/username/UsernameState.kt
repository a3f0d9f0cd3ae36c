/*
 * Either no username entered, or a filled one carrying its text.
 */
package auth.username

sealed class UsernameState {
    object Empty : UsernameState()
    class Filled(
        val username: String
    ) : UsernameState()
}
