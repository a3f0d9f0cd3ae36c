package auth.token

/**
 * The token a successful sign-in hands back; value is what gets stored.
 */
data class AuthToken(val value: String)
