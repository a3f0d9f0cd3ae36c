/*
 * Result of a username check; Valid and Invalid expose the checked username through text, while
 * Empty is a shared singleton.
 */
package app.state6

sealed class UsernameCheck(
    val text: String,
) {
    object Empty : UsernameCheck("")

    class Valid(val username: String) : UsernameCheck(username)
    class Invalid(val username: String) : UsernameCheck(username)
}
