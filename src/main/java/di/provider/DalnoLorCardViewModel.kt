/*
 * Logs each card or see-all tap, then in the view model's scope runs the caller's action and only
 * after it sends one page-tracking event.
 */
package di.provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.pages.OptionalFilmPageTracker
import kotlinx.coroutines.launch
import logging.Logger

class DalnoLorCardViewModel(private val dalnoLorCardAnalytics: OptionalFilmPageTracker) : ViewModel() {
  fun onCardTapped(onTapped: () -> Unit) {
    Logger.log("on Card Tapped")
    // If onTapped throws, the tracking call after it never runs.
    viewModelScope.launch {
      onTapped()
      dalnoLorCardAnalytics.trackFilmGalleryPage()
    }
  }

  fun onSeeAllTapped(onTapped: () -> Unit) {
    Logger.log("on See All Tapped")
    viewModelScope.launch {
      onTapped()
      dalnoLorCardAnalytics.trackFilmDetailPage()
    }
  }
}
