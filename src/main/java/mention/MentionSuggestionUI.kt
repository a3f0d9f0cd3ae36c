/*
 * Display data for one mention suggestion: user id, name, avatar and verified flag.
 */
package mention

data class MentionSuggestionUI(
    val userId: String,
    val username: String,
    val avatar: String,
    val isVerified: Boolean
)
