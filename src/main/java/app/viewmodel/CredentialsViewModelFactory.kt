/*
 * Builds an UpdateCredentialsViewModel for the lifecycle library from four credential use cases, a
 * navigator and analytics. AssistedFactory takes only the navigator, and the internal constructor
 * limits direct construction to this module.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.viewmodel.UpdateCredentialsViewModel
import authstate.SelteviaResultUseCase
import app.auth7.AuthTokenSaver
import app.auth7.GetCredentialsUseCase
import app.auth7.SonicAuthUseCase
import app.navigation.Navigator
import credentials.tracking.CredentialsAnalytics

/**
 * Field names describe roles rather than types; for example, updateSonicTokenUseCase holds an
 * AuthTokenSaver.
 */
class CredentialsViewModelFactory internal constructor(
    private val addCredentialsProviderUseCase: SonicAuthUseCase,
    private val updateSonicTokenUseCase: AuthTokenSaver,
    private val getSelteviaParamsUseCase: GetCredentialsUseCase,
    private val selteviaResultUseCase: SelteviaResultUseCase,
    private val navigator: Navigator,
    private val analytics : CredentialsAnalytics,
) : ViewModelProvider.Factory {

    // Builds the factory for a given navigator.
    interface AssistedFactory {
        fun create(navigator: Navigator): CredentialsViewModelFactory
    }

    /**
     * modelClass is not read, and each call returns a new UpdateCredentialsViewModel given every
     * field in declaration order.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UpdateCredentialsViewModel(
            addCredentialsProviderUseCase,
            updateSonicTokenUseCase,
            getSelteviaParamsUseCase,
            selteviaResultUseCase,
            navigator,
            analytics,
        ) as T
    }
}
