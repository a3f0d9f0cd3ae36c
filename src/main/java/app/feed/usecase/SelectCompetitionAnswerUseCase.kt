/*
 * Contract for submitting a competition answer to a card by id.
 */
package app.feed.usecase

import app.answer.Answer

interface SelectCompetitionAnswerUseCase {

    suspend fun execute(cardId: String, competitionAnswer: Answer.PositionsAnswer.CompetitionAnswer)
}
