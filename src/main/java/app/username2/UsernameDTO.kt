/*
 * Username check result: whether the name is taken, the checked name, and alternative suggestions.
 */
package app.username2

data class UsernameDTO(val usernameUsed: Boolean, val username: String, val suggestions: List<String>)
