/*
 * Runs the update-credentials form and its submit flow. onEvent writes the username or password
 * into the credentials state and recomputes isFormValid. onDispose starts the submit: it stores
 * the public key from getCredentials, navigates to the challenge page, then collects
 * selteviaResultUseCase's flow, where a success stores the token and calls authenticate with the
 * token, key and current form values. Two MutableStateFlows are shared: the exposed credentials
 * state feeds the UI, and the private seltevia state carries the token, public key and addProvider
 * between steps. Every write to either flow goes through a compareAndSet retry loop.
 */
package app.auth.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import seltevia.SelteviaResult
import app.auth.state.SelteviaState
import app.auth.state.ErrorState
import app.auth.state.FormField
import app.auth.state.UpdateCredentialsState
import app.auth.strings.AuthStrings
import authstate.SelteviaResultUseCase
import app.auth7.AuthTokenSaver
import app.auth7.GetCredentialsUseCase
import app.auth7.SonicAuthUseCase
import app.cache.api.Listener
import logging.Logger
import app.navigation.ContentUrls
import app.navigation.NavDirection
import app.navigation.Navigator
import auth.login.AuthResult
import auth.login.CredentialsProviderParams
import auth.login.LoginErrorType
import credentials.tracking.CredentialsTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class UpdateCredentialsViewModel(
    private val addCredentialsProviderUseCase: SonicAuthUseCase,
    private val updateSonicTokenUseCase: AuthTokenSaver,
    private val getSelteviaParamsUseCase: GetCredentialsUseCase,
    private val selteviaResultUseCase: SelteviaResultUseCase,
    private val navigator: Navigator,
    private val analytics: CredentialsTracker
) : ViewModel(),
    Listener {

    private val mutableCredentials = MutableStateFlow(UpdateCredentialsState())
    private val credentials: StateFlow<UpdateCredentialsState> = mutableCredentials.asStateFlow()
    /**
     * Returns the same read-only flow each time, so callers can observe but never write the form
     * state.
     */
    val credentialsState: StateFlow<UpdateCredentialsState>
        get() = credentials

    /**
     * Never exposed, so only this class writes token and publicKey; addProvider is read when
     * authenticating but not set anywhere in this class.
     */
    private val mutableSelteviaState: MutableStateFlow<SelteviaState> =
        MutableStateFlow(SelteviaState())
    private val selteviaState: StateFlow<SelteviaState> = mutableSelteviaState.asStateFlow()

    /**
     * Kept so that a repeated submit cancels the earlier challenge-and-observe coroutine before
     * launching a new one.
     */
    private var submitJob: Job? = null

    /**
     * Token, public key and add-provider flag come from the seltevia state. Username and password
     * come from the form at the moment of the call.
     */
    private suspend fun addUsernamePasswordCredentials() {
        // Suspends until the provider answers; the form values are read now, so edits made after
        // the challenge started are the ones sent.
        val authResult = addCredentialsProviderUseCase.authenticate(
            CredentialsProviderParams(
                selteviaToken = mutableSelteviaState.value.token,
                selteviaPublicKeyRegisterPassword = mutableSelteviaState.value.publicKey,
                username = mutableCredentials.value.username,
                password = mutableCredentials.value.password,
                addProvider = mutableSelteviaState.value.addProvider
            )
        )

        when (authResult) {
            is AuthResult.Failure -> {
                // toErrorState supplies the title and message, and the copy forces isVisible to
                // true so the error shows; loading ends in the same atomic update.
                val errorState = authResult.errorType.toErrorState().copy(isVisible = true)
                // compareAndSet fails if another writer changed the state since it was read, so
                // the copy is rebuilt from the fresh value instead of overwriting that change.
                do {
                    val value = mutableCredentials.value
                } while (!mutableCredentials.compareAndSet(
                        value,
                        value.copy(
                            isLoading = false,
                            errorState = errorState
                        )
                    )
                )
            }

            is AuthResult.Success -> {
                // saveToken is called before loading ends and before navigation, so the completed
                // page is only reached after the token was handed over.
                updateSonicTokenUseCase.saveToken(authResult.token.value)
                do {
                    val value = mutableCredentials.value
                } while (!mutableCredentials.compareAndSet(
                        value,
                        value.copy(
                            isLoading = false
                        )
                    )
                )
                navigateToCompletedCredentials()
            }
        }
    }

    /**
     * Only USERNAME_TAKEN and INVALID_PASSWORD get their own strings; every other error type falls
     * back to the generic title and message, with isVisible left at its default.
     */
    private fun LoginErrorType.toErrorState(): ErrorState {
        return when (this) {
            LoginErrorType.USERNAME_TAKEN -> ErrorState(
                title = AuthStrings.USERNAME_TAKEN_TITLE,
                message = AuthStrings.USERNAME_TAKEN_MESSAGE
            )

            LoginErrorType.INVALID_PASSWORD -> ErrorState(
                title = AuthStrings.INVALID_PASSWORD_TITLE,
                message = AuthStrings.INVALID_PASSWORD_MESSAGE
            )

            else -> ErrorState(
                title = AuthStrings.GENERIC_ERROR_TITLE,
                message = AuthStrings.GENERIC_ERROR_MESSAGE
            )
        }
    }

    /**
     * Only emptiness is checked, so a username of a single space with password "x" counts as
     * valid.
     */
    private fun isFormValid(field: UpdateCredentialsState): Boolean =
        field.username.isNotEmpty() && field.password.isNotEmpty()

    /**
     * The public key is stored before navigating. The submit step later reads it from the seltevia
     * state, so the order matters.
     */
    private suspend fun navigateToSelteviaChallenge() {
        // The key must be in the seltevia state before the token arrives, because
        // addUsernamePasswordCredentials reads it from there when authenticating.
        val selteviaParams = getSelteviaParamsUseCase.getCredentials()
        do {
            val value = mutableSelteviaState.value
        } while (!mutableSelteviaState.compareAndSet(
                value,
                value.copy(publicKey = selteviaParams.registerPasswordPublicKey)
            )
        )
        navigator.navigate(
            NavDirection.UriDirection(
                ContentUrls.selteviaUrl(
                    selteviaParams.registerPasswordPublicKey,
                    selteviaParams.challengePath
                )
            )
        )
    }

    private fun navigateToCompletedCredentials() {
        navigator.navigate(
            NavDirection.UriDirection(
                "https://content.example/auth/completedcredentialsprocess/" + mutableCredentials.value.username
            )
        )
    }

    /**
     * Suspends for as long as the flow keeps emitting, since collect() with no action only drives
     * map. Each success runs authenticate inside map, so later events wait for it. Exceptions from
     * the flow or from map are logged by catch and end the collection.
     */
    private suspend fun observeSelteviaToken() {
        selteviaResultUseCase.execute()
            .map { selteviaEvent ->
                when (selteviaEvent) {
                    is SelteviaResult.SelteviaSuccess -> {
                        do {
                            val value = mutableSelteviaState.value
                        } while (!mutableSelteviaState.compareAndSet(
                                value,
                                value.copy(token = selteviaEvent.token)
                            )
                        )
                        // The token is written first because addUsernamePasswordCredentials reads
                        // it from the seltevia state rather than from the event.
                        addUsernamePasswordCredentials()
                    }

                    is SelteviaResult.SelteviaFailure -> {
                        // Only the message is set here; the title keeps the ErrorState default,
                        // and loading ends so the form can be used again.
                        do {
                            val value = mutableCredentials.value
                        } while (!mutableCredentials.compareAndSet(
                                value,
                                value.copy(
                                    isLoading = false,
                                    errorState = ErrorState(
                                        isVisible = true,
                                        message = AuthStrings.GENERIC_ERROR_MESSAGE
                                    )
                                )
                            )
                        )
                    }

                    else -> {
                        //no-op
                    }
                }
            }
            .catch { Logger.e(it) }
            .collect()
    }

    fun onContinueAnalytics() {
        analytics.trackUpdateDetailsForm()
    }

    public override fun onOpen() {
        analytics.trackSubmit()
        navigator.navigate(NavDirection.Back)
    }

    /**
     * Hides the error by replacing it with an invisible ErrorState; username, password and loading
     * are kept.
     */
    override fun onClose() {
        do {
            val value = mutableCredentials.value
        } while (!mutableCredentials.compareAndSet(
                value,
                value.copy(
                    errorState = ErrorState(isVisible = false)
                )
            )
        )
    }

    /**
     * Exactly one field is written per event, then validity is recomputed from the whole state.
     */
    override fun onEvent(field: FormField) {
        when (field) {
            is FormField.Username -> {
                do {
                    val value = mutableCredentials.value
                } while (!mutableCredentials.compareAndSet(
                        value,
                        value.copy(
                            username = field.value
                        )
                    )
                )
            }

            is FormField.Password -> {
                do {
                    val value = mutableCredentials.value
                } while (!mutableCredentials.compareAndSet(
                        value,
                        value.copy(
                            password = field.value
                        )
                    )
                )
            }
        }

        // Runs after the field write, so validity uses the new value: typing "a" as username while
        // the password is still empty gives isFormValid false.
        do {
            val value = mutableCredentials.value
        } while (!mutableCredentials.compareAndSet(
                value,
                value.copy(
                    isFormValid = isFormValid(value)
                )
            )
        )
    }

    /**
     * Starts the submit: loading is raised first, then any earlier submit job is cancelled before
     * the new one launches.
     */
    override fun onDispose() {
        analytics.trackComplete()
        do {
            val value = mutableCredentials.value
        } while (!mutableCredentials.compareAndSet(
                value,
                value.copy(isLoading = true)
            )
        )

        submitJob?.cancel()
        submitJob = viewModelScope.launch {
            // observeSelteviaToken starts only after the key is stored and navigation is
            // requested, and it then keeps this job alive while it collects.
            navigateToSelteviaChallenge()
            observeSelteviaToken()
        }
    }
}
