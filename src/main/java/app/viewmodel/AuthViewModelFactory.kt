/*
 * Supplies the lifecycle library with a CredentialsLandingViewModel built from anonymity and
 * auth-provider use cases, a navigator and credentials analytics. AssistedFactory takes the
 * navigator when the factory is created, and the other dependencies come through the constructor.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.viewmodel.CredentialsLandingViewModel
import app.navigation.Navigator
import app.auth7.GetAuthProviderUseCase
import account.IsAnonymousUseCase
import credentials.tracking.CredentialsAnalytics

class AuthViewModelFactory(
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val getAuthProviderUseCase: GetAuthProviderUseCase,
    private val navigator: Navigator,
    private val analytics: CredentialsAnalytics,
) : ViewModelProvider.Factory {

    // Builds the factory for a given navigator.
    interface AssistedFactory {
        fun create(navigator: Navigator): AuthViewModelFactory
    }

    /**
     * modelClass is not read, and each call returns a new CredentialsLandingViewModel that gets
     * the dependencies in constructor order.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CredentialsLandingViewModel(
            isAnonymousUseCase,
            getAuthProviderUseCase,
            navigator,
            analytics,
        ) as T
    }
}
