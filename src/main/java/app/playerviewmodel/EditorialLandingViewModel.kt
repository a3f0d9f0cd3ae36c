/*
 * Loads editorial content once, when the view model is created, and exposes it as a ContentState
 * flow. The tap handlers record an analytics page event before running the caller's action. Both
 * loading and failure leave the state at Empty, so observers see Content only after a successful
 * fetch.
 */
package app.playerviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.pages.FilmPageTracker
import app.navigation.NavDirection
import app.navigation.Navigator
import app.state5.ContentState
import editorial.GetEditorialContentUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger

class EditorialLandingViewModel(
    private val navigator: Navigator,
    private val getEditorialDataUC: GetEditorialContentUseCase,
    private val editorialContentAnalytics: FilmPageTracker,
) : ViewModel() {

    private val contentState = MutableStateFlow<ContentState>(ContentState.Empty)
    val content: StateFlow<ContentState>
        get() = contentState

    init {
        loadEditorialContent()
    }

    private fun loadEditorialContent() {
        viewModelScope.launch {
            contentState.value = ContentState.Empty
            val result = getEditorialDataUC.execute()
            result.onSuccess {
                contentState.value = ContentState.Content(it)
            }.onFailure {
                // Errors are logged and reduced to Empty, and there is no separate error state for
                // the UI to show.
                Logger.e(it)
                contentState.value = ContentState.Empty
            }
        }
    }

    fun navigateToPath(path: String) {
        navigator.navigate(NavDirection.UriDirection(path))
    }

    fun onCardTapped(onTapped: () -> Unit) {
        // The callback runs inside the coroutine, and only after the gallery tracking call
        // returns.
        viewModelScope.launch {
            editorialContentAnalytics.trackFilmGalleryPage()
            onTapped()
        }
    }

    fun onReadMoreTapped(onTapped: () -> Unit) {
        viewModelScope.launch {
            editorialContentAnalytics.trackFilmDetailPage()
            onTapped()
        }
    }
}
