package app.feed.data

import app.card.Card as Card2
import app.competition.VoteActionParams
import vote.PreviousVote

interface VotingRepository {

    /**
     * Returns the updated Card2, or null when the card is not cached. logVotingEvent gets the
     * replaced reaction as a PreviousVote, or null when no reaction was edited or removed.
     */
    suspend fun submitVote(
        params: VoteActionParams,
        logVotingEvent: (vote: PreviousVote?) -> Unit
    ): Card2?
}
