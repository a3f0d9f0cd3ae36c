package app.feed.data

import app.card.Card as Card2
import app.competition.VoteActionParams
import vote.PreviousVote

interface VotingRepository {

    /**
     * Returns a Card2. logVotingEvent is a callback that takes a PreviousVote.
     */
    suspend fun submitVote(
        params: VoteActionParams,
        logVotingEvent: (vote: PreviousVote) -> Unit
    ): Card2
}
