/*
 * Declares how a feed document yields the user's own votes and the card's vote totals.
 */
package app.feed.content

import app.answer.Answer
import app.competition.VoteHolderContainer

interface InteractionDelegate {

    fun resolveVotes(type: String, myVotes: Map<String, Set<Answer>>?, feedMap: Map<String, Any>): Set<Answer>

    fun resolveVoting(votingCollection: Map<String, Any>): VoteHolderContainer
}
