package app.auth5

/**
 * The username of the user's username-and-password sign-in; empty when the user has none.
 */
data class UsernamePasswordProvider(val username: String)
