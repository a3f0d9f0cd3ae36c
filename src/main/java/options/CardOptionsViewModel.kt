/*
 * Backs the options sheet for a post or comment card through three StateFlows: options (whether
 * blocking is offered and how a block ended), the muted flag, and the progress of an action. Each
 * action launches use-case work in viewModelScope and writes its outcome into one of these flows,
 * which the view observes through the getter methods. Comment actions reach the current
 * CommentsViewModel through the delegated CommentsStateStore and do nothing when it is absent or
 * of another type. loadMuteState should run before togglePostMute, since the toggle flips whatever
 * mutedState holds at that moment.
 */
package options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.events.AnalyticsTracker
import app.cardoptions.BlockingStatus
import app.cardoptions.CardOptionsState
import app.cardoptions.LoadingState2
import app.di14.IsPostMutedUseCase
import app.di14.MutePostUseCase
import app.di14.RemovePostUseCase
import app.di14.UnmutePostUseCase
import app.feed.usecase.PostLookup
import auth.usecase.FirebaseIdStatusProvider
import comments.CommentsStateStore
import comments.viewmodel.CommentsViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import blocking.BlockUserUseCase
import account.IsAnonymousUseCase

class CardOptionsViewModel constructor(
  private val feedAnalytics: AnalyticsTracker,
  private val isPostMutedUseCase: IsPostMutedUseCase,
  private val mutePostUseCase: MutePostUseCase,
  private val unmutePostUseCase: UnmutePostUseCase,
  private val removePostUseCase: RemovePostUseCase,
  private val commentsViewState: CommentsStateStore,
  private val fetchPostUseCase: PostLookup,
  private val getFirebaseIdUseCase: FirebaseIdStatusProvider,
  private val isAnonymousUseCase: IsAnonymousUseCase,
  private val blockUserUseCase: BlockUserUseCase,
) : ViewModel(), CommentsStateStore by commentsViewState {

  private val optionsState = MutableStateFlow(CardOptionsState())

  private val mutedState = MutableStateFlow(false)

  /**
   * Starts at NONE; removePost moves it through IS_LOADING to SUCCESS or FAILED, while
   * deleteComment sets SUCCESS directly.
   */
  private val actionState = MutableStateFlow(LoadingState2.NONE)

  fun isCurrentUser(userId: String): Boolean {
    return when (val result = getFirebaseIdUseCase.execute()) {
      is FirebaseIdStatusProvider.FirebaseIdStatus.Available -> {
        userId == result.firebaseId.id
      }
      is FirebaseIdStatusProvider.FirebaseIdStatus.Unavailable -> {
        // With no id available, every userId counts as another user's.
        false
      }
    }
  }

  fun blockUser(userId: String) {
    val firebaseId = getFirebaseIdUseCase.execute()
    // With no id nothing is launched and optionsState keeps its current blocking status; a failed
    // request records UnknownStatus rather than NotBlockedStatus.
    if (firebaseId is FirebaseIdStatusProvider.FirebaseIdStatus.Available) {
      viewModelScope.launch {
        val response = blockUserUseCase.execute(firebaseId.firebaseId.id, userId)
        if (response.isSuccess) {
          optionsState.update { oldState ->
            oldState.copy(blockingStatus = BlockingStatus.BlockedStatus)
          }
        } else {
          optionsState.update { oldState ->
            oldState.copy(blockingStatus = BlockingStatus.UnknownStatus)
          }
        }
      }
    }
  }

  /**
   * Blocking is offered only to a non-anonymous viewer on someone else's card: an anonymous viewer
   * gets false, and a signed-in user looking at their own id gets false too.
   */
  fun updateOptionsForUser(userId: String) {
    optionsState.update { oldState ->
      oldState.copy(isBlockUserEnabled = !isAnonymousUser() && !isCurrentUser(userId))
    }
  }

  fun isAnonymousUser(): Boolean {
    return isAnonymousUseCase.execute()
  }

  fun dismissOptions() {
    // Resets to NotBlockedStatus, clearing a Blocked or Unknown outcome left by blockUser.
    optionsState.update { oldState ->
      oldState.copy(blockingStatus = BlockingStatus.NotBlockedStatus)
    }
  }

  fun getOptionsStateFlow(): StateFlow<CardOptionsState> = optionsState

  fun togglePostMute(postId: String) {
    viewModelScope.launch {
      // The flag flips before the request and is flipped back if it throws; the failure is
      // logged.
      mutedState.value = !mutedState.value
      try {
        // The value that was just flipped picks the call: going from false to true mutes, and
        // going from true to false unmutes.
        if (mutedState.value) {
          mutePostUseCase.execute(postId)
        } else {
          unmutePostUseCase.execute(postId)
        }
      } catch (e: Exception) {
        mutedState.value = !mutedState.value
        Timber.e(e)
      }
    }
  }

  /**
   * The content type must equal the literal exactly, so any difference in case counts as not
   * daldevo.
   */
  fun isDaldeVoPost(postId: String): Boolean {
    val cardForPost = fetchPostUseCase.findPost(postId)
    // An unknown post counts as not being a daldevo post.
    return cardForPost?.cardContentType == "daldevo"
  }

  fun getMutedState(): StateFlow<Boolean> = mutedState

  fun loadMuteState(postId: String) {
    viewModelScope.launch {
      // The result arrives asynchronously and overwrites any toggle made in the meantime.
      mutedState.value = isPostMutedUseCase.execute(postId)
    }
  }

  fun deleteComment(rootCommentId: String, commentId: String?) {
    (getCurrentState()?.commentsViewModel as? CommentsViewModel)?.removeComment(rootCommentId, commentId)
    // SUCCESS is set even when no CommentsViewModel was found to remove the comment.
    actionState.value = LoadingState2.SUCCESS
  }

  override fun clearCurrent() {
    commentsViewState.clearCurrent()
  }

  fun closeOptions() {
    (getCurrentState()?.commentsViewModel as? CommentsViewModel)?.markActionPending()
  }

  fun removePost(postId: String) {
    // Set before the launch so observers see loading at once; the analytics event fires only after
    // a successful removal.
    actionState.value = LoadingState2.IS_LOADING
    viewModelScope.launch {
      val result = removePostUseCase.execute(postId)
      if (result.isSuccess) {
        feedAnalytics.trackContentMethod(
          "post_removed",
          postId
        )
        actionState.value = LoadingState2.SUCCESS
      } else {
        actionState.value = LoadingState2.FAILED
      }
    }
  }

  fun reportComment(rootCommentId: String, commentId: String?) {
    (getCurrentState()?.commentsViewModel as? CommentsViewModel)?.startEditingComment(rootCommentId, commentId)
  }

  fun getActionStateFlow(): StateFlow<LoadingState2> = actionState

  companion object
}
