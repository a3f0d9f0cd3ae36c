/*
 * Builds the Epoxy models for a quiz post and wraps them in one group, with correctness tracked
 * per answer. The group holds a question title, an answer list that is always added and, when the
 * view state allows voting, an answer-detail block. Only the first section is used. Each answer
 * row carries a listener that, for an unvoted quiz, asks the navigator to run a redirect_from_vote
 * action. That action sends a QuizAnswer with the chosen index, text and correctness to the voting
 * callback. Percentages and correct marks are set only once the quiz has been voted.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels

import analytics.events.AnalyticsTracker
import android.view.View
import app.answer.Answer
import app.answer.Position
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import app.feed.model3.PollSection
import models.LayoutIds
import app.ui.models.QuizAnswerDetailViewHolderModel
import app.ui.models.QuizBindingModel
import app.ui.models.QuizTitleBindingModel
import app.navigation2.NavigationDirection
import app.binders.toPercentages
import feed.gallery.reaction.NavigationCallbacks
import reaction.VotingCallback
import app.country.toHtmlLineBreaks
import post.viewstate.VotingAnswerViewState

// Quiz model group
abstract class QuizModelGroup(
    id: String,
    quizzes: List<PollSection>,
    votingCallback: VotingCallback?,
    navigationCallbacks: NavigationCallbacks?,
    feedAnalytics: AnalyticsTracker
) :
    EpoxyModelGroup(
        LayoutIds.quizGroup,
        createModels(id, quizzes, votingCallback, navigationCallbacks, feedAnalytics)
    ) {

    companion object QuizModelFactory {

        /**
         * This is called from the superclass constructor arguments, so it lives in the companion.
         * An empty quizzes list yields an empty group.
         */
        fun createModels(
            id: String,
            quizzes: List<PollSection>,
            votingCallback: VotingCallback?,
            navigationCallbacks: NavigationCallbacks?,
            feedAnalytics: AnalyticsTracker
        ): MutableList<EpoxyModel<*>> {
            val models = mutableListOf<EpoxyModel<*>>()
            quizzes.firstOrNull()?.let { models.addAll(buildQuizModels(id, it, votingCallback, navigationCallbacks, feedAnalytics)) }

            return models
        }

        private fun launchVoteRedirect(
            answer: Answer,
            id: String,
            votingCallback: VotingCallback?,
            navigationCallbacks: NavigationCallbacks?
        ) {
            // The redirect call sits inside the action, so the vote reaches votingCallback only if
            // the navigator runs that action. With null navigationCallbacks nothing happens.
            navigationCallbacks?.navigate(NavigationDirection.ActionDirection("redirect_from_vote") {
                votingCallback?.redirect(answer, id)
            })
        }

        private fun buildQuizDetail(id: String, quiz: PollSection, isCorrect: Boolean, feedAnalytics: AnalyticsTracker): EpoxyModel<*> {
            // The detail's correct flag comes from the caller, which passes
            // viewState.isAnswerSelected().
            return QuizAnswerDetailViewHolderModel()
                .setIdSequences("quizAnswerDetail", id)
                .setCorrect(isCorrect)
                .setAnswerDetail(quiz.answerDetail.toHtmlLineBreaks())
                .setOnLinkTapped { url ->
                    feedAnalytics.trackAnswerDetailLink(id, url)
                }
        }

        private fun buildAnswerModels(
            id: String, quiz: PollSection, votingCallback: VotingCallback?, navigationCallbacks: NavigationCallbacks?
        ): List<EpoxyModel<*>> {
            // A quiz counts as voted once votedPosition is anything but NoPosition.
            val isVoted = quiz.votedPosition != Position.NoPosition
             // Correctness comes from the quiz's correct indices, not from the voted position, so
             // every right answer is marked. With correct = [2], only the third row is.
             return quiz.toPercentages().mapIndexed { index, (answers, percentages) ->
                val isCorrect = quiz.correct.contains(index)
                 // Unlike polls, the listener is always set, and the guard in handleAnswerClick blocks
                 // repeat votes.
                 QuizBindingModel()
                     .tagIds("quizAnswerId", id, index.toString())
                     .setResponse(answers)
                     .setVoted(isVoted)
                     .setQuizVoteListener { view ->
                         handleAnswerClick(isVoted, index, answers, isCorrect, id, votingCallback, navigationCallbacks, view)
                     }
                     .apply {
                         // Before a vote, this model sets no percentage or correct flag on the
                         // row. After a vote, 0.25 shows as 25, truncated toward zero.
                         if (isVoted) {
                             setPercentage((percentages * 100).toInt())
                             setCorrect(isCorrect)
                         }
                     }
            }
        }

        fun handleAnswerClick(
            isVoted: Boolean, index: Int, answers: String, isCorrect: Boolean, id: String, votingCallback: VotingCallback?, navigationCallbacks: NavigationCallbacks?, view: View
        ) {
            // isVoted is captured when the models are built, so a tap on an already voted quiz
            // does nothing until new models are built.
            if (isVoted) return
            launchVoteRedirect(
                Answer.PositionsAnswer.QuizAnswer(listOf(Position.IndexedPosition(index)), listOf(answers), isCorrect),
                id,
                votingCallback,
                navigationCallbacks
            )
        }

        private fun buildQuestionTitle(
            id: String, item: PollSection
        ): EpoxyModel<*> {
            // The question is used as it is, since item is non-null here.
            return QuizTitleBindingModel()
                .tagIds("quizQuestionId", id)
                .setTitle(item.question)
        }

        private fun buildQuizModels(
            id: String,
            quiz: PollSection,
            votingCallback: VotingCallback?,
            navigationCallbacks: NavigationCallbacks?,
            feedAnalytics: AnalyticsTracker
        ): List<EpoxyModel<*>> {
            val models = mutableListOf<EpoxyModel<*>>()
            val viewState = VotingAnswerViewState(quiz)
            models.add(buildQuestionTitle(id, quiz))
            // The answer list model is always added, with one row per answer from
            // buildAnswerModels.
            models.add(AnswerListModel().id(id, "quizAnswerList").setAnswers(buildAnswerModels(id, quiz, votingCallback, navigationCallbacks)))
            if (viewState.isVotable()) {
                models.add(buildQuizDetail(id, quiz, viewState.isAnswerSelected(), feedAnalytics))
            }
            return models
        }
    }

    /**
     * This is declared above init because initializers run in text order. If it were moved below
     * init, quizId would still be null when init calls id.
     */
    private val quizId = "quizId"

    init {
        id(id, quizId)
    }
}
