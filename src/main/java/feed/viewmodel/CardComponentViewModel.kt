/*
 * Backs feed cards: it toggles bookmarks and publishes the resulting FeedState through
 * actionState, casts votes with the current user's auth ID, records competition answers and opens
 * a single-card screen. Bookmark IDs arrive from a flow exposed as LiveData, and
 * markBookmarkedFeedItems takes such a set plus a FeedResource and returns a copy with matching
 * items flagged. Each asynchronous action runs in viewModelScope, so its work is cancelled when
 * the ViewModel is cleared.
 */
package feed.viewmodel

import analytics.events.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.action.Actions
import app.answer.Answer
import app.answer.Answer.PositionsAnswer.CompetitionAnswer
import app.competition.VoteActionParams
import app.feed.model2.UrlEvent
import app.feed.model3.FeedGroupModelWrapper
import app.feed.model3.FeedResource
import app.feed.state.FeedState
import app.feed.usecase.SelectCompetitionAnswerUseCase
import app.feed.usecase.VoteUseCase
import app.navigation.NavDirection.InternalDirection
import app.navigation.Navigator
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import bookmarks.GetBookmarkedIdsUseCase
import bookmarks.ToggleBookmarkedStateUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import vote.VoteAnalytics

class CardComponentViewModel(
        private val voteUseCase: VoteUseCase,
        private val getFirebaseAuthCredentialsUC: GetFirebaseAuthCredentialsUseCase,
        getIdsBookmarksUseCase: GetBookmarkedIdsUseCase,
        private val votingAnalytics: VoteAnalytics,
        private val feedAnalytics: AnalyticsTracker,
        private val selectCompetitionAnswerUseCase: SelectCompetitionAnswerUseCase,
        private val updateStatusBookmarkUC: ToggleBookmarkedStateUseCase
) : ViewModel() {

  /**
   * asLiveData collects the use-case flow only while this LiveData has an active observer, so its
   * value stays null until something observes bookmarkIdsLiveData.
   */
  private val bookmarkIds: LiveData<Set<String>> =
      getIdsBookmarksUseCase.execute().asLiveData()

  /**
   * Starts as Stale and afterwards holds whatever state the last bookmark toggle returned.
   */
  private val mutableActionState = MutableStateFlow<FeedState>(FeedState.Stale)
  val actionState = mutableActionState.asStateFlow()

  var uiState = UrlEvent()

  val bookmarkIdsLiveData: LiveData<Set<String>>
    get() { return bookmarkIds }

  fun getBookmarkIds(): Set<String> {
    // Falls back to an empty set while no ID set has been emitted yet, for example before any
    // observer is attached.
    return bookmarkIds.value ?: setOf()
  }

  private fun logBookmarkEvent(isAdded: Boolean, postId: String) {
    val eventName = if (isAdded) "bookmark_added" else "bookmark_removed"
    feedAnalytics.trackContentMethod(eventName, postId)
  }

  fun bookmarkPost(postId: String) {
    viewModelScope.launch {
      val status = updateStatusBookmarkUC.execute(postId)

      // The returned state picks the analytics event name; any other state logs nothing but is
      // still published below.
      when (status) {
        FeedState.Failed -> logBookmarkEvent(true, postId)
        FeedState.Idle -> logBookmarkEvent(false, postId)
        else -> {}
      }

      mutableActionState.value = status
    }
  }

  fun castVote(voteAction: Answer, postId: String, isForceRemoving: Boolean) {
    viewModelScope.launch {
      // Credentials are fetched on every call, inside the coroutine, so the user ID matches the
      // current sign-in.
      val credentials = getFirebaseAuthCredentialsUC.getCredentials()

      val voteParams = VoteActionParams(
          cardId = postId,
          userId = credentials.firebaseAuthID,
          voteAction = voteAction,
          forceRemovingCurrentReaction = isForceRemoving)

      // Analytics runs in the callback so it receives both the params that were sent and the
      // response.
      voteUseCase.vote(voteParams) { response ->
        votingAnalytics.trackVote(voteParams, response)
      }
    }
  }

  fun openPostDetail(navigator: Navigator, postId: String) {
    val direction = InternalDirection(Actions.createSingleCard(postId, null, null))
    navigator.navigate(direction)
  }

  fun selectCompetitionAnswer(cardId: String, competitionAnswer: CompetitionAnswer) {
    viewModelScope.launch {
      selectCompetitionAnswerUseCase.execute(cardId, competitionAnswer)
    }
  }

  fun markBookmarkedFeedItems(feedResource: FeedResource, bookmarksId: Set<String>): FeedResource {
    var resourceWithFlaggedItems = feedResource

    // Skipping returns the very same instance rather than a copy.
    val shouldSkipFlaggingItems = feedResource.feed.isEmpty() || bookmarksId.isEmpty()

    if (!shouldSkipFlaggingItems) {
      val feed = feedResource.feed.toMutableList()

      for (id in bookmarksId) {
        // Only the first wrapper whose item ID matches is flagged, and wrappers with a null
        // feedItem never match. For example, with feed [A, B, C] and ids {B, X}, B is found at
        // index 1 and replaced by a copy with isBookmarked = true, while X is not found and is
        // ignored.
        val targetItemIndex: Int =
            feed.indexOfFirst { it is FeedGroupModelWrapper && it.feedItem?.id == id }
        if (targetItemIndex >= 0) {
          val target = feed[targetItemIndex] as FeedGroupModelWrapper
          val pinnedWrapper: FeedGroupModelWrapper =
              target.copy(feedItem = target.feedItem?.copy(isBookmarked = true))
          feed[targetItemIndex] = pinnedWrapper
        }
      }
      // The caller's resource and list stay untouched; the result holds the edited copy.
      resourceWithFlaggedItems = feedResource.copy(feed = feed)
    }

    return resourceWithFlaggedItems
  }
}
