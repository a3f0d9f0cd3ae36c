/*
 * Holds a username, a taken flag and suggested usernames, with defaults of empty or false.
 */
package app.profile6

data class UsernameValidation(
    val isAlreadyTaken: Boolean = false,
    val username: String = "",
    val suggestedUsernames: List<String> = listOf(),
)
