/*
 * Submits a competition answer only if the stored card is a competition, has no closed voting, and
 * the answer targets an open question. Otherwise execute returns without doing anything.
 */
package app.feed.usecase

import app.answer.Answer
import app.answer.Position
import app.card.Card as Card2
import app.feed.data.FeedCardRepository
import app.feed.model.PostType

class SelectCompetitionAnswerUseCaseImpl(
    private val feedRepository: FeedCardRepository,
) : SelectCompetitionAnswerUseCase {

    private fun hasCorrectAnswers(
        card: Card2,
        competitionAnswer: Answer.PositionsAnswer.CompetitionAnswer,
    ): Boolean {
        var counter = 0

        // Positions are matched to competitionQuestionData by their order in the list, not by any
        // index they carry, so the third position checks descriptors[2]. A single IndexedPosition
        // that lands on an open descriptor makes the result true. Other position types count as
        // false but still advance counter.
        return competitionAnswer.positions.fold(false) { hasCorrectAnswer, position ->
            val result = hasCorrectAnswer ||
                if (position is Position.IndexedPosition) {
                    val descriptors = card.content.competitionQuestionData
                    descriptors.size > counter && descriptors[counter].isOpen
                } else {
                    false
                }
            counter++
            result
        }
    }

    private fun isAnswerValid(card: Card2, answer: Answer.PositionsAnswer.CompetitionAnswer): Boolean =
        PostType.fromValue(card.cardContentType) == PostType.COMPETITION &&
            !isCardLocked(card) &&
            hasCorrectAnswers(card, answer)

    private fun isCardLocked(card: Card2) = card.hasAnyClosedVoting()

    override suspend fun execute(
        cardId: String,
        competitionAnswer: Answer.PositionsAnswer.CompetitionAnswer,
    ) {
        // A card missing from the repository also ends here, with no submit and no error.
        feedRepository
            .getCard(cardId)
            ?.takeIf { isAnswerValid(it, competitionAnswer) }
            ?.also {
                feedRepository.submitCompetitionAnswer(cardId, competitionAnswer)
            }
    }
}
