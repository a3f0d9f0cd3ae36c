/*
 * Answers race-detail UI actions by forwarding them to a WatchViewModel. The fragment, the view
 * model and the origin tag all come from attach, which must run before any other member is used,
 * because all three are lateinit. Most actions are one-line calls into the view model. The
 * exceptions are these cases. Subscription checks observe the view model's state flow. Undo
 * messages are shown in a snackbar on the fragment view. A login-required state produces a
 * snackbar whose dismissal may reopen the blocked video.
 */
package app.watch3

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.google.android.material.snackbar.Snackbar
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import app.deeplink.RaceDetailActions
import navigation.events.NavigationEvent
import android.activity.getRootView2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import app.navigation3.NavigationTarget
import profile.model.AuthState
import video.VideoOnActionParams as RaceTabFragment
import ui.StringIds
import app.ui2.showSnackbarRes as showSnackbar
import app.ui2.showSnackbarAction
import app.playerviewmodel.WatchViewModel
import app.state5.LoginRequired as LoginRequiredState
import app.state5.WatchState

class WatchSiteBuilderEventsDelegate : RaceDetailActions {
  /**
   * Reading this before attach throws UninitializedPropertyAccessException.
   */
  private lateinit var watchViewModel: WatchViewModel

  private lateinit var origin: String

  private lateinit var fragment: Fragment

  private fun runIfGeoBlocked(
    state: WatchState,
    onGeoBlocked: () -> Unit
  ) {
    val geoBlocked : NavigationTarget? = state.geoBlockedVideo
    // Only the GeoBlocked target triggers the callback. A null or any other target leaves it
    // uncalled.
    if (geoBlocked is NavigationTarget.GeoBlocked) {
      onGeoBlocked()
      return
    }
  }

  // The action button only dismisses the snackbar; the dismiss callback does the work.
  private fun onSnackbarAction(view: View) {
  }

  open override fun openVideo(videoOnActionParams: RaceTabFragment) {
    watchViewModel.openVideo(videoOnActionParams.videoId, videoOnActionParams.videoTitle)
  }

  open override fun onRefresh() {
    watchViewModel.openGeoBlockedVideo()
  }

  open override fun onRetry(onUndo: () -> Unit) {
    // If the fragment has no view, no snackbar is shown and onUndo can never run.
    val view : View? = fragment.view
    if (view != null) {
      val message : Int = StringIds.undoMessage
      val actionText : Int = StringIds.undoAction
      view.showSnackbar(message) {
        showSnackbarAction(actionText) { onUndo() }
      }
      return
    }
  }

  open override fun checkPurchase(
    collection: String,
    onChecked: (Boolean) -> Unit
  ) {
    // The refresh is requested before the state flow is observed, so later emissions can carry the
    // updated collection lists.
    watchViewModel.refreshSubscriptionInfo()
    // onEach is cold, so this block runs only once the flow is collected. It then runs for every
    // emission, so onChecked can be called more than once.
    val flow : Flow<WatchState> = watchViewModel.uiStateFlow.onEach { state ->
      val load : List<String>? = state.railsExperiment?.hiddenCollections
      if (load != null) {
        // The hidden list is checked first. A collection listed as both hidden and visible reports
        // false, and one in neither list produces no call at all.
        if (load.contains(collection)) {
          onChecked(false)
          return@onEach
        }
      }
      val facebookList : List<String>? = state.railsExperiment?.visibleCollections
      if (facebookList != null) {
        if (facebookList.contains(collection)) {
          onChecked(true)
        }
      }
    }
    ObserverImpl(fragment, flow) {}
  }

  open override fun onItemClicked(videoOnActionParams: RaceTabFragment) {
    watchViewModel.openVideoWithOrigin(videoOnActionParams.videoId, videoOnActionParams.videoTitle, origin)
  }

  fun attach(
    fragment: Fragment,
    viewModel: ViewModel,
    origin: String
  ) {
    this.fragment = fragment
    // A view model of any other type makes this cast throw ClassCastException.
    this.watchViewModel = viewModel as WatchViewModel
    this.origin = origin
  }

  open override fun onBack() {
    watchViewModel.openRaceRightsBanner()
  }

  private fun showSnackbarForState(state: WatchState) {
    val loginRequired : LoginRequiredState? = state.loginRequired
    if (loginRequired != null) {
      // The snackbar is anchored to the activity root view rather than the fragment view. If the
      // fragment is detached, nothing is shown.
      val activity : FragmentActivity? = fragment.activity
      val view : View?
      if (activity != null) {
        view = activity.getRootView2()
      } else {
        view = null
      }
      if (view != null) {
        showSnackbar(view, loginRequired)
      }
    }
  }

  private fun showSnackbar(
    view: View,
    state: LoginRequiredState
  ) {
    object : Snackbar.Callback() {
      open override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
        super.onDismissed(transientBottomBar, event)
        // The UI state is reset on every dismissal, whether by timeout, swipe or action, so the
        // login prompt is not raised again from the same state.
        watchViewModel.resetUiState()
        // 1: dismissed through the action button
        if (event == 1) {
          openVideo(RaceTabFragment(state.videoId, state.videoTitle))
        }
      }
    }.let { it ->
      val res : Int = StringIds.loginRequiredMessage
      val message : CharSequence = view.getResources().getString(res)
      // 3000 is a custom duration in milliseconds.
      Snackbar.make(view, message, 3000).addCallback(it).setAction(view.getResources().getString(StringIds.loginRequiredAction), { view ->
        onSnackbarAction(view)
      }).show()
      return
    }
  }

  open override fun onSubscribe(state: WatchState, onGeoBlocked: () -> Unit) {
    // The login snackbar is handled before the geo-block check, and both checks run for the same
    // state.
    showSnackbarForState(state)
    runIfGeoBlocked(state, onGeoBlocked)
  }

  open override val uiState: Flow<AuthState>
    get() = watchViewModel.subscriptionUpdates

  open override fun onEvent(railAction: NavigationEvent) {
    watchViewModel.handleNavigationEvent(railAction, origin)
  }

  open override fun onClose() {
    watchViewModel.openMyList()
  }

  open override val adState: NavigationTarget
    get() = watchViewModel.uiStateFlow.value.geoBlockedVideo
}
