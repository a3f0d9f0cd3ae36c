/*
 * One row of a reaction list: who reacted, when, with which reaction, and the follow-button state.
 */
package app.feed.model2

import app.feed.model.Reaction
import java.time.Instant

data class ReactionUserUI(
        val created: Instant,
        val userId: String,
        val username: String,
        val profileImg: String,
        val isVerified: Boolean,
        val reaction: Reaction,
        val isFollowing: Boolean,
        val followButtonVisible: Boolean)
