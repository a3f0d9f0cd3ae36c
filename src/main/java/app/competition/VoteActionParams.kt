/*
 * Bundles a vote request: card, user, chosen Answer, a flag to remove the current reaction, and an
 * optional source.
 */
package app.competition

import app.answer.Answer

data class VoteActionParams(
    val cardId: String,
    val userId: String,
    val voteAction: Answer,
    val forceRemovingCurrentReaction: Boolean,
    val source: String? = null
)
