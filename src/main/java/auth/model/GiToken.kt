package auth.model

/**
 * The GI token handed out once the stored token is known to be there.
 */
data class GiToken(val value: String)
