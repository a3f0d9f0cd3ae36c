/*
 * Gives the lifecycle library a UrlViewModel wired to a navigator and credentials analytics;
 * AssistedFactory supplies the navigator, and analytics comes through the constructor.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.viewmodel.UrlViewModel
import app.navigation.Navigator
import credentials.tracking.CredentialsAnalytics

class AnalyticsViewModelFactory(
    private val navigator: Navigator,
    private val analytics : CredentialsAnalytics,
) : ViewModelProvider.Factory {

    // Builds the factory for a given navigator.
    interface AssistedFactory {
        fun create(navigator: Navigator): AnalyticsViewModelFactory
    }

    /**
     * modelClass is not read, and each call builds a new UrlViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UrlViewModel(
            navigator,
            analytics,
        ) as T
    }
}
