/*
 * A mention candidate holding user id, username, avatar and a verified flag.
 */
package app.mentions3

data class MentionSuggestion(val userId: String, val username: String, val avatar: String, val isVerified: Boolean)
