/*
 * Immutable value pairing a user's first name and id with a UsernamePasswordProvider.
 */
package app.auth5

data class SonicUser(
    val firstName: String,
    val userId: String,
    val usernamePasswordProvider: UsernamePasswordProvider
)
