package profile4

/**
 * A user's Firebase id.
 */
data class UserId(val id: String)
