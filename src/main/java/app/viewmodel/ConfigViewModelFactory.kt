/*
 * Gives the lifecycle library a HelpViewModel that reads remote config, navigates and records
 * credentials analytics. AssistedFactory takes only the navigator, and the reader and analytics
 * come through the constructor.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.viewmodel.HelpViewModel
import app.navigation.Navigator
import config.remote.RemoteConfigReader
import credentials.tracking.CredentialsAnalytics

class ConfigViewModelFactory(
    private val remoteConfigReader: RemoteConfigReader,
    private val navigator: Navigator,
    private val analytics : CredentialsAnalytics
) : ViewModelProvider.Factory {

    // Builds the factory for a given navigator.
    interface AssistedFactory {
        fun create(navigator: Navigator): ConfigViewModelFactory
    }

    /**
     * Ignores modelClass and builds a new HelpViewModel on each call.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HelpViewModel(
            remoteConfigReader,
            navigator,
            analytics,
        ) as T
    }
}
