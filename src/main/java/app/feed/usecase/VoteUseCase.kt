/*
 * Contract for casting a vote. logVotingEvent receives the previous vote, and the result wraps the
 * card.
 */
package app.feed.usecase

import app.card.Card as Card2
import app.common.DataState
import app.competition.VoteActionParams
import vote.PreviousVote

interface VoteUseCase {

    suspend fun vote(
        voteActionParams: VoteActionParams,
        logVotingEvent: (PreviousVote?) -> Unit,
    ): DataState<Card2>
}
