/*
 * Submits a vote at most once per debounce window and wraps the outcome as DataState. vote first
 * checks the voteAllowed flag and needsCompetitionCheck. It then clears the flag, schedules its
 * reset after debounceMillis, and calls the repository. A blocked vote, a null card and a thrown
 * exception all become DataState.Error.
 */
package app.feed.usecase

import app.answer.Answer
import app.card.Card as Card2
import app.common.DataState
import app.competition.VoteActionParams
import app.feed.data.FeedCardRepository
import app.feed.data.VotingRepository
import app.feed.model.PostType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext
import vote.PreviousVote

class VoteUseCaseImpl(
    private val voteRepository: VotingRepository,
    private val feedRepository: FeedCardRepository,
) : VoteUseCase {

    /**
     * Shared across all calls on this instance, and false while a debounce window is open.
     */
    private var voteAllowed: Boolean = true

    private val debounceMillis = 1000L

    /**
     * An unknown card returns false, so no vote is sent. Non-competition cards always pass.
     */
    private fun needsCompetitionCheck(cardId: String, voteAction: Answer): Boolean {
        val card = feedRepository.getCard(cardId) ?: return false
        return when (PostType.fromValue(card.cardContentType)) {
            PostType.COMPETITION -> isCompetitionAnswerComplete(card, voteAction)
            else -> true
        }
    }

    /**
     * Non-competition answers pass. A competition answer needs every question descriptor open and
     * no closed voting.
     */
    private fun isCompetitionAnswerComplete(card: Card2, voteAction: Answer): Boolean =
        voteAction !is Answer.PositionsAnswer.CompetitionAnswer ||
            (!card.hasAnyClosedVoting() &&
                card.content.competitionQuestionData.all { it.isOpen })

    override suspend fun vote(
        voteActionParams: VoteActionParams,
        logVotingEvent: (PreviousVote?) -> Unit,
    ): DataState<Card2> =
        try {
            val card = if (voteAllowed && needsCompetitionCheck(voteActionParams.cardId, voteActionParams.voteAction)) {
                voteAllowed = false

                // Allow voting again once the debounce period has passed
                CoroutineScope(coroutineContext.minusKey(Job)).launch {
                    delay(debounceMillis)
                    voteAllowed = true
                }

                // If this throws, the flag still resets, because the reset is already launched.
                voteRepository.submitVote(voteActionParams) { logVotingEvent(it) }
            } else {
                null
            }

            when (card) {
                null -> DataState.Error(null)
                else -> DataState.ResourceSuccess(card)
            }
        } catch (error: Exception) {
            DataState.Error(null, throwable = error)
        }
}
