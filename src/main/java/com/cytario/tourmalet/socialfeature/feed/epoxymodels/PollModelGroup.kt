/*
 * Builds the Epoxy models for a poll post and wraps them in one group. The group holds a question
 * title, a nested list of answer rows and, when the view state allows voting, an answer-detail
 * block whose link taps are sent to analytics. Only the first poll section is used. Answer rows of
 * an unvoted poll get a tap listener that asks the navigator to run a redirect_from_vote action,
 * and that action passes the chosen answer and the post id to the voting callback. The group's id
 * is set from the post id and a fixed suffix.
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
import app.ui.models.PollAnswerDetailModel
import app.ui.models.PollTitleViewHolderModel
import app.ui.models.PollViewHolderModel
import app.navigation2.NavigationDirection
import app.binders.toPercentages
import feed.gallery.reaction.NavigationCallbacks
import reaction.VotingCallback
import app.country.toHtmlLineBreaks
import post.viewstate.VotingAnswerViewState

/**
 * Model group showing a poll's question and its list of answers.
 */

abstract class PollModelGroup(
    id: String,
    polls: List<PollSection>,
    votingCallback: VotingCallback?,
    navigationCallbacks: NavigationCallbacks?,
    feedAnalytics: AnalyticsTracker
) :
    EpoxyModelGroup(
        LayoutIds.pollGroup,
        createModels(id, polls, votingCallback, navigationCallbacks, feedAnalytics)
    ) {

    companion object {

        /**
         * This runs while the superclass constructor arguments are evaluated, before the instance
         * exists, so it must live in the companion. An empty polls list gives an empty group.
         */
        fun createModels(
            id: String,
            polls: List<PollSection>,
            votingCallback: VotingCallback?,
            navigationCallbacks: NavigationCallbacks?,
            feedAnalytics: AnalyticsTracker
        ): MutableList<EpoxyModel<*>> {
            val models = mutableListOf<EpoxyModel<*>>()
            polls.firstOrNull()?.let { models.addAll(buildPollModels(id, it, votingCallback, navigationCallbacks, feedAnalytics)) }

            return models
        }

        private fun launchVoteRedirect(
            answer: Answer,
            id: String,
            votingCallback: VotingCallback?,
            navigationCallbacks: NavigationCallbacks?
        ) {
            // The vote is not sent here. The redirect call is wrapped in the direction's action,
            // so it happens only if navigationCallbacks is non-null and the navigator runs that
            // action.
            navigationCallbacks?.navigate(NavigationDirection.ActionDirection("redirect_from_vote") {
                votingCallback?.redirect(answer, id)
            })
        }

        private fun buildPollDetail(
            id: String, poll: PollSection, feedAnalytics: AnalyticsTracker
        ): EpoxyModel<*> {
            return PollAnswerDetailModel()
                .id("pollAnswerDetail", id)
                .setAnswerDetail(poll.answerDetail.toHtmlLineBreaks())
                .setOnLinkTapped { url ->
                    feedAnalytics.trackAnswerDetailLink(id, url)
                }
        }

        private fun buildAnswerModels(
            id: String, poll: PollSection?, votingCallback: VotingCallback?, navigationCallbacks: NavigationCallbacks?
        ): List<EpoxyModel<*>>? {
            return poll?.let {
                // A poll counts as voted once votedPosition is anything but NoPosition, and the
                // row at that position's index is then flagged through setVotedCorrect.
                val isVoted = poll.votedPosition != Position.NoPosition
                poll.toPercentages().mapIndexed { index, (answers, percentages) ->
                    val isCorrect = index == poll.votedPosition.position

                    // Percentages are fractions truncated to whole numbers, so 0.666 becomes 66.
                    // The id joins id and index into one string, so id "42" with index 3 gives
                    // "423". Only rows of an unvoted poll get a tap listener.
                    PollViewHolderModel()
                        .setIdSequences("pollAnswerId", id + index)
                        .setResponse(answers)
                        .setVoted(isVoted)
                        .setVotedCorrect(isCorrect)
                        .setPercentage((percentages * 100).toInt())
                        .run { if (!isVoted) setPollVote { view ->
                            onAnswerClick(isVoted, index, answers, id, votingCallback, navigationCallbacks, view)
                        } else this }
                }
            }
        }

        private fun onAnswerClick(
            isVoted: Boolean,
            index: Int,
            answers: String,
            id: String,
            votingCallback: VotingCallback?,
            navigationCallbacks: NavigationCallbacks?,
            view: View
        ) {
            // isVoted is fixed when the models are built, so a voted poll returns here without
            // redirecting.
            if (isVoted) return
            launchVoteRedirect(
                Answer.PositionsAnswer.PlainAnswer(listOf(Position.IndexedPosition(index)), listOf(answers)),
                id,
                votingCallback,
                navigationCallbacks
            )
        }

        private fun buildQuestionTitle(
            id: String, item: PollSection?
        ): EpoxyModel<*> {
            // A null item gives an empty title.
            return PollTitleViewHolderModel()
                .setIdSequences("pollQuestionId", id)
                .setTitle(item?.question ?: "")
        }

        private fun buildPollModels(
            id: String,
            poll: PollSection,
            votingCallback: VotingCallback?,
            navigationCallbacks: NavigationCallbacks?,
            feedAnalytics: AnalyticsTracker
        ): List<EpoxyModel<*>> {
            val models = mutableListOf<EpoxyModel<*>>()
            val viewState = VotingAnswerViewState(poll)
            models.add(buildQuestionTitle(id, poll))
            // The answer list model is added only when buildAnswerModels returns a list. It
            // returns one for any non-null poll.
            buildAnswerModels(id, poll, votingCallback, navigationCallbacks)?.let { answers ->
                models.add(AnswerListModel().id(id, "pollAnswerList").setAnswers(answers))
            }
            if (viewState.isVotable()) {
                models.add(buildPollDetail(id, poll, feedAnalytics))
            }
            return models
        }
    }

    /**
     * This is declared above init because initializers run in text order. If it were moved below
     * init, pollId would still be null when id(id, pollId) runs.
     */
    private val pollId = "pollId"

    init {
        id(id, pollId)
    }
}
