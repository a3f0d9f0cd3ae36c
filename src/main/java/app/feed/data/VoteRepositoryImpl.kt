package app.feed.data

import app.answer.Position
import app.card.Card as Card2
import app.competition.QuestionData
import app.competition.VoteActionParams
import app.feed.cache.FeedCache
import app.feed.model.PostType
import app.feed.util.toIds
import com.cytario.tourmalet.feed.domain.model.CompetitionVote
import com.cytario.tourmalet.feed.domain.model.NormalVote
import com.cytario.tourmalet.feed.domain.model.PollVote
import com.cytario.tourmalet.feed.domain.model.QuizVote
import com.cytario.tourmalet.feed.domain.model.Vote
import com.cytario.tourmalet.feed.domain.model.VotingUser
import app.answer.Answer as VoteAction
import feed.datasource.FeedRepository
import performance.PerformanceMonitor
import logging.Logger
import vote.PreviousVote
import java.util.UUID

/**
 * Implementation of [VotingRepository] that handles vote submission.
 *
 * Responsibilities:
 * - Duplicate answer detection
 * - Cache updates
 * - Reporting voting events to the caller
 * - Sending the vote to the data source
 * - Vote state management (inserting votes, editing reactions, removing reactions)
 *
 * @param cache Cache interface for reading and updating cards
 * @param dataSource FeedRepository for sending votes
 * @param performanceMonitor Performance monitoring for tracking vote submission performance
 */
class VoteRepositoryImpl(
  private val cache: FeedCache,
  private val dataSource: FeedRepository,
  private val performanceMonitor: PerformanceMonitor
) : VotingRepository {

  override suspend fun submitVote(
    params: VoteActionParams,
    logVotingEvent: (PreviousVote?) -> Unit
  ): Card2? {
    val cardId = params.cardId
    val voteAction = params.voteAction
    val isForceRemovingCurrentReaction = params.forceRemovingCurrentReaction
    val tag = "RE_updateVotes"

    Logger.i("$tag executed")
    performanceMonitor.start(tag)
    try {
      // Returns null without logging or sending when the card is not cached.
      val card = cache.getCard(cardId) ?: return null
      // A working copy: the reaction and tracking steps mutate it, and updateCard copies it into
      // the new card.
      val myVotes = card.myVoting.toMutableSet()

      val recordAction =
          determineRecordAction(voteAction, myVotes, isForceRemovingCurrentReaction)

      // Answers always get INSERT_VOTE and skip the tracker. previousVote is non-null only for
      // edited or removed reactions.
      val previousVote = when (voteAction) {
        is VoteAction.PositionsAnswer -> {
          // Check for duplicate votes
          if (hasSameAnswers(myVotes, voteAction)) {
            // A repeated answer returns the cached card as it is, so nothing is counted, tracked,
            // logged, cached or sent.
            return card
          }
          // Update answer counts for the card
          applyAnswerCounts(card, voteAction)
          null
        }
        else -> {
          // Apply the record action to the card
          applyRecordAction(recordAction, card, myVotes, voteAction)
        }
      }

      // Track my votes
      trackMyVote(recordAction, myVotes, voteAction)

      // Log the voting event
      logVotingEvent(
          previousVote?.let {
            // Lets the caller tell a removed reaction apart from one replaced by another subtype.
            PreviousVote(
                previousReaction = it,
                removeReaction = recordAction == VoteRecordAction.REMOVE_REACTION)
          })

      // Update the cache and get updated card
      val updatedCard = updateCard(card, myVotes)

      // Submit the vote to the remote repository
      if (voteAction !is VoteAction.PositionsAnswer ||
          !voteAction.positions.contains(Position.NoPosition)) {
        // Gets the card read before updateCard's copy, but answer counts were already changed in
        // place.
        sendVote(cardId, createVote(card, params), recordAction)
      }

      return updatedCard
    } finally {
      // Runs on every exit, including the early returns for a missing card or a duplicate answer.
      performanceMonitor.stop(tag)
    }
  }

  /**
   * Increments answer counts for Quiz/Poll/Competition posts.
   */
  private fun applyAnswerCounts(card: Card2, answer: VoteAction.PositionsAnswer) {
    // Unrecognised post types change no counts, but the answer is still tracked and sent.
    when (PostType.fromValue(card.cardContentType)) {
      PostType.QUIZ,
      PostType.POLL -> {
        card.content.questionData.forEachIndexed { index, questionData ->
          incrementAnswerCount(questionData, answer, index)
        }
      }
      PostType.COMPETITION -> {
        card.content.competitionQuestionData.forEachIndexed { index, questionData ->
          incrementAnswerCount(questionData.questionData, answer, index)
        }
      }
      else -> {}
    }
  }

  /**
   * Updates user's vote set based on the vote action. Adds new vote or edited reaction to myVotes.
   */
  private fun trackMyVote(
    recordAction: VoteRecordAction,
    myVotes: MutableSet<VoteAction>,
    voteAction: VoteAction
  ) {
    when (recordAction) {
      VoteRecordAction.INSERT_VOTE -> {
        myVotes.add(voteAction)
      }
      VoteRecordAction.EDIT_REACTION -> {
        // removeReactions has already cleared the old reaction, so the new one replaces it.
        myVotes.add(voteAction)
      }
      VoteRecordAction.REMOVE_REACTION -> {
        // Already removed in removeReactions
      }
    }
  }

  private fun removeReactions(
    allMyVotes: MutableSet<VoteAction>,
    card: Card2,
    voteAction: VoteAction,
    reactionRemoved: Boolean
  ): VoteAction {
    val reactionsToRemove =
        allMyVotes.filterIsInstance<VoteAction.Like>() // Get all reaction votes
    // Never empty here: REMOVE_REACTION and EDIT_REACTION are only chosen when myVotes already
    // holds a LikeAnswer.
    val oldReaction = reactionsToRemove.first()
    card.interactions.voteHolder.removeVotes(
        voteAction, reactionsToRemove, !reactionRemoved) // Update interaction counts
    // Every reaction is dropped, so after trackMyVote the set holds at most one LikeAnswer.
    allMyVotes.removeAll(reactionsToRemove) // Remove the user's reactions
    return oldReaction
  }

  private fun determineRecordAction(
    voteAction: VoteAction,
    myVotes: Set<VoteAction>,
    isForceRemovingCurrentReaction: Boolean
  ): VoteRecordAction {
    // User wants to update their reaction
    if (voteAction is VoteAction.Like) {
      // Check if I have previously given this reaction and I want to remove it
      if (myVotes.any { it is VoteAction.Like }) {
        val myPreviousReaction =
            myVotes.find { it is VoteAction.Like && it.subtype == voteAction.subtype }
        // Tapping the reaction already held toggles it off. The force flag removes even when the
        // subtypes differ. Any other subtype becomes an edit.
        if ((myPreviousReaction != null) || isForceRemovingCurrentReaction) {
          return VoteRecordAction.REMOVE_REACTION
        }
        return VoteRecordAction.EDIT_REACTION
      }
      return VoteRecordAction.INSERT_VOTE
    }
    return VoteRecordAction.INSERT_VOTE
  }

  private fun createVote(
    card: Card2,
    params: VoteActionParams
  ): Vote {
    // Each call gets a fresh random id, even when the same action is repeated.
    val voteId = UUID.randomUUID().toString()
    val postType = PostType.fromValue(card.cardContentType)

    return when {
      postType == PostType.COMPETITION && params.voteAction is VoteAction.PositionsAnswer -> {
        CompetitionVote(
            id = voteId,
            user = VotingUser(params.userId),
            answers = params.voteAction.positions.toIds())
      }
      postType == PostType.QUIZ && params.voteAction is VoteAction.PositionsAnswer -> {
        QuizVote(
            id = voteId,
            user = VotingUser(params.userId),
            answers = params.voteAction.positions.toIds())
      }
      postType == PostType.POLL && params.voteAction is VoteAction.PositionsAnswer -> {
        PollVote(
            id = voteId,
            user = VotingUser(params.userId),
            answer = params.voteAction.positions.first().position)
      }
      else -> {
        // Reactions and answers on other post types land here and carry the action and answer
        // value.
        NormalVote(
            id = voteId,
            type = params.voteAction.answer,
            subtype = params.voteAction.getAnswerValue(),
            user = VotingUser(params.userId))
      }
    }
  }

  /**
   * Increments the vote count for a selected answer. Updates both the total count and the specific
   * response count.
   */
  private fun incrementAnswerCount(
    questionData: QuestionData,
    voteAction: VoteAction.PositionsAnswer,
    index: Int
  ) {
    questionData.totalCount += 1
    // Position i picks the response for question i. For example, with positions [a, b], question 1
    // increments responses[b.index]. Positions need an entry per question, and the response key
    // must exist or `!!` throws.
    val response = questionData.responses[voteAction.positions[index].position]!!
    response.count += 1
  }

  /**
   * Compares the submitted positions of [right] with the user's previously submitted answers.
   * Unanswered positions use [Position.NoPosition] as placeholder.
   */
  private fun hasSameAnswers(myVotes: Set<VoteAction>, right: VoteAction.PositionsAnswer): Boolean {
    var result = false
    myVotes.forEach { left ->
      if (left.isAnswerSubmitted()) {
        // Assumes every submitted vote is an Answer; any other submitted type makes this cast
        // throw.
        val answer = left as VoteAction.PositionsAnswer
        result = true
        answer.positions.forEachIndexed { ind, position ->
          if (position == Position.NoPosition && position != right.positions[ind]) {
            result = false
          }
        }
      }
    }
    return result
  }

  /**
   * Applies the determined record action to the card's voting state.
   *
   * Handles different action types:
   * - INSERT_VOTE: Records new vote in interaction tracker
   * - EDIT_REACTION: Removes the existing reactions from the user's votes and updates the tracker
   * - REMOVE_REACTION: Removes existing reactions from the user's votes and the interaction tracker
   *
   * @param recordAction The determined action type to apply
   * @param card The card to update
   * @param myVotes Current user's votes on this card
   * @param voteAction The vote action containing the vote details
   * @return The previous reaction if a reaction was edited or removed, null otherwise
   */
  private fun applyRecordAction(
    recordAction: VoteRecordAction,
    card: Card2,
    myVotes: MutableSet<VoteAction>,
    voteAction: VoteAction
  ): VoteAction? = when (recordAction) {
    VoteRecordAction.INSERT_VOTE -> {
      // New vote - record it in the interaction tracker
      card.interactions.voteHolder.incrementVote(voteAction)
      null
    }
    VoteRecordAction.EDIT_REACTION -> {
      // Store previous reaction to edit it on the result
      removeReactions(
        allMyVotes = myVotes,
        card = card,
        voteAction = voteAction,
        reactionRemoved = false)
    }
    VoteRecordAction.REMOVE_REACTION -> {
      // Remove reaction from the interaction tracker
      removeReactions(
        allMyVotes = myVotes,
        card = card,
        voteAction = voteAction,
        reactionRemoved = true)
    }
  }

  /**
   * Submits the vote to the remote API using the appropriate API call based on the action type.
   *
   * @param cardId The ID of the card being voted on
   * @param vote The vote object to submit
   * @param recordAction The type of action to perform (insert, edit, or remove)
   */
  private suspend fun sendVote(
    cardId: String,
    vote: Vote,
    recordAction: VoteRecordAction
  ) {
    when (recordAction) {
      VoteRecordAction.INSERT_VOTE -> dataSource.dislikePost(cardId, vote)
      VoteRecordAction.EDIT_REACTION -> dataSource.likePost(cardId, vote)
      VoteRecordAction.REMOVE_REACTION -> dataSource.clearVote(cardId, vote)
    }
  }

  /**
   * Updates the card in the cache with the new voting state.
   *
   * @param card The original card before update
   * @param myVotes Updated set of user's votes
   */
  private suspend fun updateCard(card: Card2, myVotes: Set<VoteAction>): Card2 {
    // Update the card with new votes
    val updatedCard = card.copy(myVoting = myVotes)

    // Update cache
    cache.updateCache(mutableMapOf(card.id to updatedCard))
    return updatedCard
  }

  /**
   * Enum representing the different types of vote record actions that can be performed.
   */
  enum class VoteRecordAction {
    /** New vote, or a reaction when the user has no previous reaction */
    INSERT_VOTE,

    /**
     * User is changing an existing reaction. Vote performs an update when overwriting
     * the previous one
     */
    EDIT_REACTION,

    /**
     * User is removing their reaction. Vote performs remove when user taps the same reaction
     * or removal is forced
     */
    REMOVE_REACTION
  }
}
