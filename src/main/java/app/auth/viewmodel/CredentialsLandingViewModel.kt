/*
 * Drives the credentials landing screen. A continue action raises the loading flag, then sends an
 * anonymous user to sign-in, or, for any other user, looks up the last-used auth provider in
 * viewModelScope and opens a page chosen by that provider. Every navigation path clears the
 * loading flag through resetState, and state exposes it read-only. onResume records an analytics
 * event and reruns the continue flow; onPause records an event and navigates back.
 */
package app.auth.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import feature.authentication.model.CredentialsUiState as CredentialsLandingState
import account.IsAnonymousUseCase
import app.auth7.GetAuthProviderUseCase
import app.cache.api.Presenter
import app.navigation.NavDirection
import app.navigation.Navigator
import auth.login.AuthInput
import credentials.tracking.CredentialsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch

internal class CredentialsLandingViewModel(
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val getAuthProviderUseCase: GetAuthProviderUseCase,
    private val navigator: Navigator,
    private val analytics: CredentialsTracker
) : ViewModel(),
    Presenter {

    private val mutableState: MutableStateFlow<CredentialsLandingState> =
        MutableStateFlow(CredentialsLandingState())

    val state: StateFlow<CredentialsLandingState> =
        mutableState.asStateFlow()

    private fun fetchAuthProvider() {
        viewModelScope.launch {
            val lastUsedProvider = getAuthProviderUseCase.getAuthProvider()
            // Only a UsernamePassword provider gets the completed-credentials page with its
            // username appended; any other provider result opens the fixed add-credentials page.
            val url = if (lastUsedProvider is AuthInput.UsernamePassword) {
                "https://content.example/auth/alreadycompletedcredentials/" + lastUsedProvider.username
            } else {
                "https://content.example/auth/addcredentialsprocess"
            }
            // Loading is cleared only after the suspending provider lookup has returned, just
            // before navigating.
            resetState()
            navigateToUrl(url)
        }
    }

    private fun isAnonymousUser(): Boolean = isAnonymousUseCase.execute()

    private fun navigateToSignIn() {
        resetState()
        navigator.navigate(NavDirection.UriDirection("https://content.example/signIn"))
    }

    private fun resetState() {
        mutableState.getAndUpdate { it.copy(isLoading = false) }
    }

    public override fun onPause() {
        analytics.trackError()
        navigator.navigate(NavDirection.Back)
    }

    fun onAnonymousClicked() {
        analytics.trackLandingPage()
    }

    fun onContinueClicked() {
        // Both branches clear this flag again: the anonymous branch at once, the other one only
        // after its coroutine finishes the lookup.
        mutableState.getAndUpdate { it.copy(isLoading = true) }
        if(isAnonymousUser()) {
            navigateToSignIn()
        } else {
            fetchAuthProvider()
        }
    }

    fun navigateToUrl(path: String) {
        navigator.navigate(NavDirection.UriDirection(path))
    }

    public override fun onResume() {
        analytics.trackSelection()
        onContinueClicked()
    }
}
