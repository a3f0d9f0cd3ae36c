/*
 * Runs a Luna page screen: it initialises the wrapper, opens the start route or a requested route
 * through the route navigator, and turns the banner events that navigation emits into the
 * ErrorState published as uiState. currentRoute keeps the last route opened, so reloadLastPage can
 * reopen it or fall back to the start route. When a banner is hidden, the route's video id is
 * checked with the share-link use case, and a failure becomes a geo-restriction or general
 * playback error.
 */
package di.provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error4.GeoBlockedException
import app.luna3.InitialRouteProvider
import app.session3.RouteNavigator
import app.state5.BannerState
import app.state5.ErrorState
import app.state5.PlaybackError
import app.watch.GetShareLinkUseCase
import errors.handleException
import exceptions.LunaNotInitialisedException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import luna.LunaWrapper
import javax.inject.Inject

class LunaLoaderViewModel @Inject constructor(
    private val lunaStartupUseCase: InitialRouteProvider,
    private val lunaWrapper: LunaWrapper,
    private val lunaPageLoader: RouteNavigator,
    private val getVideoRouteUseCase: GetShareLinkUseCase
) : ViewModel() {

  private val _uiState = MutableStateFlow<ErrorState>(ErrorState.Hidden)
  val uiState: StateFlow<ErrorState> = _uiState

  /**
   * Set by openRoute before navigation starts, so it holds the route even if that navigation
   * fails; null until the first route is opened.
   */
  private var currentRoute: String? = null

  /**
   * Each call launches its own coroutine, which keeps collecting that route's events until the
   * navigator's flow completes.
   */
  fun loadPage(route: String, addToBackStack: Boolean = true) {
    viewModelScope.launch { openRoute(route, addToBackStack) }
  }

  fun lunaInitialisationProcess() {
    viewModelScope.launch {
      // When initialise returns false, no route is opened and the screen gets an error state
      // instead.
      if (lunaWrapper.initialise()) {
        runLunaPageStartUp()
      } else {
        LunaNotInitialisedException("Luna has not been initialised").also {
          Logger.error(it)
          _uiState.update { _ -> ErrorState.Error(PlaybackError.Other(it)) }
        }
      }
    }
  }

  /**
   * Hands Luna the signed-in rider's token when it differs from the one it has (LunaWrapper's token step), as when a
   * guest signs in from the page and comes back to it; the page itself stays as it is.
   */
  fun handOverToken() {
    viewModelScope.launch { lunaWrapper.initialise() }
  }

  fun reloadLastPage() {
    // The error is cleared first so the screen drops it before the reload finishes.
    _uiState.update { ErrorState.Hidden }
    viewModelScope.launch {
      currentRoute?.let { openRoute(it, addToBackStack = false) } ?: run { runLunaPageStartUp() }
    }
  }

  private fun checkCurrentVideoUrl() {
    // For example, "/videos/abc" gives "abc"; with no route yet, an empty string is checked.
    checkVideoUrlRestrictions(currentRoute?.replace("/videos/", "") ?: "")
  }

  private fun checkVideoUrlRestrictions(videoUrl: String?) {
    if (videoUrl == null) return
    viewModelScope.launch {
      val apiResponse = getVideoRouteUseCase.execute(videoUrl)
      // A successful response leaves uiState as it is; GeoBlockedException gives GeoRestricted
      // with the id, and any other failure is wrapped in a new Exception.
      apiResponse.exceptionOrNull()?.let { throwable ->
        if (throwable is GeoBlockedException) {
          _uiState.update { ErrorState.Error(PlaybackError.GeoRestricted(videoUrl)) }
        } else {
          _uiState.update { ErrorState.Error(PlaybackError.Other(Exception(throwable))) }
        }
      }
    }
  }

  private suspend fun openRoute(route: String, addToBackStack: Boolean) {
    this.currentRoute = route
    // Suspends until the navigator's flow completes, handling each event in the order it arrives.
    lunaPageLoader.navigate(route, addToBackStack).collect { handleLunaEvent(it) }
  }

  private fun handleLunaEvent(uiState: BannerState) {
    when (uiState) {
      // Every Hidden event starts a fresh video check for the current route.
      BannerState.Hidden -> checkCurrentVideoUrl()
      BannerState.Dismissed -> _uiState.update { ErrorState.Hidden }
      BannerState.Clicked -> _uiState.update { ErrorState.Dismissed }
      BannerState.Initial, BannerState.Shown -> {}
    }
  }

  private suspend fun runLunaPageStartUp() {
    try {
      // Failures from getInitialRoute and from navigating or collecting both end up in the catch
      // below.
      openRoute(lunaStartupUseCase.getInitialRoute(), addToBackStack = false)
    } catch (ex: Exception) {
      // The logging and the error update are handed to handleException as a block.
      handleException(ex) {
        Logger.errorWithMessage(ex, "Error message in Acme Page Loader")
        _uiState.update { ErrorState.Error(PlaybackError.Other(ex)) }
      }
    }
  }

  companion object
}
