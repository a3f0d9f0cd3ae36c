/*
 * Creates the editorial landing view model. A Navigator passed in through the nested assisted
 * factory is joined with the injected editorial content use case and FilmPageTracker. create
 * returns a new EditorialLandingViewModel built from them in that order.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.pages.FilmPageTracker
import app.navigation.Navigator
import app.playerviewmodel.EditorialLandingViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import editorial.GetEditorialContentUseCase

class EditorialHubViewModelFactory @AssistedInject constructor(
    @Assisted private val navigator: Navigator,
    private val editorialDataUseCase: GetEditorialContentUseCase,
    private val editorialContentAnalytics: FilmPageTracker,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: whatever class is asked for, the result is an
     * EditorialLandingViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EditorialLandingViewModel(
            navigator,
            editorialDataUseCase,
            editorialContentAnalytics,
        ) as T
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(navigator: Navigator): EditorialHubViewModelFactory
    }
}
