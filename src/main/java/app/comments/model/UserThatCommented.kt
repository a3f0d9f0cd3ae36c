/*
 * Describes a comment's author, whose username and profile image may be changed in place.
 */
package app.comments.model

data class UserThatCommented(
    val id: String,
    var username: String,
    var profileImg: String,
    val isVerified: Boolean
)
