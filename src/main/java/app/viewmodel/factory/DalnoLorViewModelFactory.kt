/*
 * Builds the DalnoLor page view model: Dagger injects the races use case and the analytics, while
 * the Navigator is passed in at runtime through the nested assisted factory. create then passes
 * all three into a new DalnoLorPageViewModel.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.navigation.Navigator
import app.dalnolor.DalnoLorPageViewModel
import app.torsazo.DalnoLorAnalytics
import app.races.GetRacesUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class DalnoLorViewModelFactory @AssistedInject constructor(
    @Assisted private val navigator: Navigator,
    private val getRacesUseCase: GetRacesUseCase,
    private val dalnoLorAnalytics: DalnoLorAnalytics,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked; the cast only holds for DalnoLorPageViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DalnoLorPageViewModel(
            navigator,
            getRacesUseCase,
            dalnoLorAnalytics,
        ) as T
    }

    /**
     * Dagger generates the implementation; callers inject it and call create with a Navigator to
     * get a factory bound to that Navigator.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(navigator: Navigator): DalnoLorViewModelFactory
    }
}
