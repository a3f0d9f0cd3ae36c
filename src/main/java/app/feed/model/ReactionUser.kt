/*
 * Records who reacted, with which Reaction and when, plus the display details of that user.
 */
package app.feed.model

import java.time.Instant

data class ReactionUser(
    val created: Instant,
    val userId: String,
    val username: String,
    val profileImg: String,
    val isVerified: Boolean,
    val reaction: Reaction
)
