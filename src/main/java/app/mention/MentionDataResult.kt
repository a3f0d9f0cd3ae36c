/*
 * Holds a mentioned user's id, username, image and type as non-null strings.
 */
package app.mention

data class MentionDataResult(
    val userId: String,
    val username: String,
    val profileImg: String,
    val tourmaletUserType: String
)
