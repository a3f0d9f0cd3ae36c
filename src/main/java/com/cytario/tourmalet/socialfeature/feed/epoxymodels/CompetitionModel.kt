/*
 * Builds one Epoxy group for a competition card: a question title, a list of answer rows and a
 * submit row, all made from the first CompetitionSection. The companion builds the child models
 * inside the superclass constructor call, so the rows exist before the group does. The answer rows
 * and the submit row share one CompetitionAnswerViewState. Answer taps and terms toggles go
 * straight to VotingCallback as CompetitionAnswer values, while a submit goes through
 * NavigationCallbacks as an action that runs the redirect. A null callback makes its action do
 * nothing.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels

import app.answer.Answer
import app.answer.Position
import app.feed.model3.CompetitionSection
import app.navigation2.NavigationDirection
import app.ui.models.ViewHolderCompetitionBindingModel as CompetitionAnswerBindingModel
import app.ui.models.CompetitionSubmitAnswerBindingModel
import app.ui.models.LayoutIds
import app.ui.models.QuizTitleBindingModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import feed.gallery.reaction.NavigationCallbacks
import reaction.VotingCallback
import post.viewstate.CompetitionAnswerViewState
import java.util.Locale

/**
 * The children are fixed when the group is constructed; an empty competitionSections gives the
 * group an empty child list.
 */
abstract class CompetitionModel(
    id: String,
    competitionSections: List<CompetitionSection>,
    locale: Locale?,
    votingCallback: VotingCallback?,
    navigationCallbacks: NavigationCallbacks?
) :
    EpoxyModelGroup(
        LayoutIds.competitionModelGroup,
        CompetitionModelFactory.buildModels(
            id, competitionSections, locale, votingCallback, navigationCallbacks)) {

  private val competitionKey: String = "competitionId"

  companion object CompetitionModelFactory {
    fun buildModels(
        id: String,
        competitionSections: List<CompetitionSection>,
        locale: Locale?,
        votingCallback: VotingCallback?,
        navigationCallbacks: NavigationCallbacks?
    ): List<EpoxyModel<*>> {
      val epoxyControllerModels = mutableListOf<EpoxyModel<*>>()
      // Only the first section is used, and any later sections are ignored. With no sections, the
      // empty list returns before any view state is built.
      val competitionSection = competitionSections.firstOrNull() ?: return epoxyControllerModels
      // A single view state is passed to every answer row and to the submit row, so all of them
      // read selection from the same object.
      val competitionViewState = CompetitionAnswerViewState(competitionSection, locale)
      // This list order is the order of the group's children: title first, then the answers, then
      // submit.
      epoxyControllerModels += listOf(
          buildQuestionTitle(id, competitionSection),
          AnswerListModel()
              .id(id, "competitionAnswerList")
              .setAnswers(
                  buildAnswerModels(id, competitionViewState, competitionSection, votingCallback)),
          buildSubmitModel(
              id,
              competitionAnswerViewState = competitionViewState,
              votingCallback = votingCallback,
              navigationCallbacks = navigationCallbacks)
      )
      return epoxyControllerModels
    }

    /**
     * Each answer gets its own binding model, keyed by feed item id and list index; answer 2 of
     * item "a" gets identifiers ("competitionAnswerId", "a", "2").
     */
    private fun buildAnswerModels(
        feedItemId: String,
        competitionAnswerViewState: CompetitionAnswerViewState,
        competitionSection: CompetitionSection,
        votingCallback: VotingCallback?
    ): List<EpoxyModel<*>> =
        competitionSection.competitionData.answers.mapIndexed { index, competitionAnswer ->
          CompetitionAnswerBindingModel()
              .setIdentifiers("competitionAnswerId", feedItemId, index.toString())
              .setResponse(competitionAnswer.text)
              .setSelectedAnswer(competitionAnswerViewState.isAnswerSelected(index))
              .setCompetitionAnswerViewState(competitionAnswerViewState)
              .setCompetitionVote({ answerState ->
                if (answerState.isExpired()) {
                  // This sends the tapped row's index and text as a single-position answer with
                  // isSubmitted false, so the choice is recorded without being submitted. It runs
                  // only when isExpired() returns true, and isTermsRead copies enabled.
                  votingCallback?.vote(
                      feedId = feedItemId,
                      answer = Answer.PositionsAnswer.CompetitionAnswer(
                          positions = listOf(Position.IndexedPosition(index)),
                          textAnswers = listOf(competitionAnswer.text),
                          isSubmitted = false,
                          isTermsRead = answerState.enabled
                      )
                  )
                }
              })

        }

    /**
     * Shows the section's question text, tagged with the feed item id.
     */
    private fun buildQuestionTitle(id: String, competitionSection: CompetitionSection): EpoxyModel<*> =
        QuizTitleBindingModel()
            .tagIds("competitionQuestionId", id)
            .setTitle(competitionSection.competitionData.question)

    private fun buildSubmitModel(
        id: String,
        competitionAnswerViewState: CompetitionAnswerViewState,
        votingCallback: VotingCallback?,
        navigationCallbacks: NavigationCallbacks?
    ): EpoxyModel<*> =
        CompetitionSubmitAnswerBindingModel()
            .setIds("competitionSubmitAnswerState", id)
            .setCompetitionAnswerViewState(competitionAnswerViewState)
            .setCompetitionSubmitVote({ answer ->
              if (answer.isResultVisible()) {
                // Built only when isResultVisible() is true; unlike an answer tap, it is marked
                // submitted.
                val binaryAnswer = Answer.PositionsAnswer.CompetitionAnswer(
                    positions = listOf(Position.IndexedPosition(answer.selectedIndex)),
                    textAnswers = listOf(answer.answerText),
                    isSubmitted = true,
                    isTermsRead = answer.enabled
                )
                // A submit goes through navigation rather than a direct vote.
                dispatchRedirect(binaryAnswer, id, votingCallback, navigationCallbacks)
              }
            })
            .setCompetitionCheckTermsRead({ answer, terms ->

              val binaryAnswer = Answer.PositionsAnswer.CompetitionAnswer(
                  positions = listOf(Position.IndexedPosition(answer.selectedIndex)),
                  textAnswers = listOf(answer.answerText),
                  isSubmitted = answer.selected,
                  isTermsRead = terms
              )

              // Sends the current selection again with the new terms flag; isSubmitted follows the
              // answer's selected state.
              votingCallback?.vote(feedId = id, answer = binaryAnswer)
            })
            .setCompetitionOpenTermsLink({ answer ->
              navigationCallbacks?.navigate(
                  NavigationDirection.WebDirection(url = answer.title)
              )
            })

    /**
     * The redirect only runs if the navigator executes the "redirect_from_vote" action. When
     * navigationCallbacks is null, nothing happens even if votingCallback is set.
     */
    private fun dispatchRedirect(
        answer: Answer,
        id: String,
        votingCallback: VotingCallback?,
        navigationCallbacks: NavigationCallbacks?
    ) {
      navigationCallbacks?.navigate(
          NavigationDirection.ActionDirection("redirect_from_vote") {
            votingCallback?.redirect(answer = answer, id = id)
          }
      )
    }
  }

  init {
    // The group's Epoxy id combines the feed item id with a fixed "competitionId" key.
    this.id(id, "competitionId")
  }
}
