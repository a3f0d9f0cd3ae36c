/*
 * Drives the create-account screen and publishes each outcome as a CreateAccountModel on uiState.
 * Email sign-up is validated locally first, while Google sign-up goes straight to the profile
 * flow. Both paths meet in observeCreateAccount, which hands every emitted result, or a thrown
 * error wrapped as a failure, to handleAccountCreated. A success also fires accountCreatedEvent. A
 * failure is mapped to a field, general or support-code error, each built from the default model.
 * The view model also opens terms pages through the navigator, and validateInput sets the
 * isLoading flag from the validation result.
 */
package app.login.createaccount

import app.account3.AuthenticatedProfileSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import seltevia.ChoiceState as AuthErrorType
import app.error.InvalidCredentialsException
import app.auth.method.AccountAction
import app.auth.method.AuthMethod
import authresult.AuthResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.auth.model.CreateAccountModel
import auth.usecase.GetFirebaseIdUseCase
import app.errormessages.ErrorMessageMapBuilder as ErrorMessageIdsBuilder
import app.errors6.ChainedFailure
import app.errors6.CodeDiscoveryError
import app.errors6.CodedException
import app.errors6.DiscoveryError
import app.errors6.HumanCodedException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.logError
import logging.logTaggedMessage
import app.navigation.NavDirection
import app.navigation.Navigator
import authstate.ProcessState
import app.terms.TermsUrlsUseCase
import timber.log.Timber
import app.login2.EmailPasswordValidator

class CreateAccountViewModel(
        private val createAccountUseCase: AuthenticatedProfileSource,
        private val termsUrlsUseCase: TermsUrlsUseCase,
        private val deviceIdUseCase: GetFirebaseIdUseCase,
        private val navigator: Navigator,
) : ViewModel() {
    private val validator = EmailPasswordValidator()
    /**
     * Built once per view model. mapErrorToState looks it up by error type and uses 0 when a type
     * has no entry.
     */
    private val errorMessageIds = ErrorMessageIdsBuilder().build()
    /**
     * Set to Unit only after a successful sign-up, and only after the success state.
     */
    private val accountCreatedEventMutable = MutableLiveData<Unit>()
    /**
     * Written only by validateInput, never by the sign-up flow.
     */
    private val isLoadingMutable = MutableLiveData<Boolean>()
    private val uiStateMutable = MutableLiveData<CreateAccountModel>()
    /**
     * Every state in this class is derived from this baseline with copy, so any field a branch
     * does not set keeps CreateAccountModel's default.
     */
    private val defaultState = CreateAccountModel()

    val uiState: LiveData<CreateAccountModel> = uiStateMutable
    val accountCreatedEvent: LiveData<Unit> = accountCreatedEventMutable
    val isLoading: LiveData<Boolean> = isLoadingMutable

    fun createAccountWithEmail(
            email: String,
            password: String,
            source: String,
            showHumanDialog: Boolean,
    ) {

        // Launched in viewModelScope, so clearing the view model cancels validation and any
        // sign-up in progress.
        viewModelScope.launch {
            // Stopped is the passing result, and only then is the use case called. Started
            // publishes a generic field error and makes no network call.
            when (validator.validate(email, password)) {
                is ProcessState.Stopped -> {
                    // Suspends until the sign-up flow finishes, whether by completing or by
                    // failing.
                    observeCreateAccount(
                            AuthMethod.PasswordMethod(
                                    email = email,
                                    password = password,
                                    accountAction = AccountAction.REGISTER,
                                    source = source,
                                    showHumanDialog = showHumanDialog,
                            ),
                    )
                }
                is ProcessState.Started -> uiStateMutable.value =
                        CreateAccountModel(
                                isLoading = false,
                                isCompleted = false,
                                nonSpecificFieldError = true
                        )
            }
        }
    }

    fun createAccountWithGoogle(
            account: GoogleSignInAccount,
            googleCode: String?,
            source: String,
            showHumanDialog: Boolean,
    ) {
        viewModelScope.launch {
            // The Google path skips local validation. The account's idToken and email may be null
            // and are passed on unchanged, along with the optional server code.
            observeCreateAccount(
                    AuthMethod.GoogleMethod(
                            account.idToken,
                            googleCode,
                            account.email,
                            source = source,
                            showHumanDialog = showHumanDialog
                    ),
            )
        }
    }

    fun navigateToTerms(annotationValue: String) {
        viewModelScope.launch {
            // Maps the annotation tag to a URL. For example, "cookies" gives cookiePolicy, and any
            // unknown tag falls back to the terms and conditions.
            val path =
                    termsUrlsUseCase.execute().let { terms ->
                        when (annotationValue) {
                            "terms" -> terms.termsAndConditions
                            "cookies" -> terms.cookiePolicy
                            "privacyNotice" -> terms.privacyPolicy
                            else -> terms.termsAndConditions
                        }
                    }
            navigator.navigate(direction = NavDirection.WebDirection(path))
        }
    }

    fun validateInput(email: String, password: String) =
            isLoadingMutable.postValue(validator.validate(email, password) == ProcessState.Stopped)

    private suspend fun handleAccountCreated(loginResponse: AuthResult) {
        when (loginResponse) {
            is AuthResult.Success -> {
                // Every error field is cleared explicitly. uiState is set before the event fires,
                // so active observers see the success state first.
                uiStateMutable.value = defaultState.copy(
                        isLoading = false,
                        success = true,
                        isCompleted = true,
                        generalError = null,
                        emailError = null,
                        nonSpecificFieldError = false,
                        isRetryVisible = false
                )
                accountCreatedEventMutable.value = Unit
            }
            is AuthResult.Failure -> {
                // Starts from the mapped error state, forces it to completed and not loading, and
                // adds the device ID. Last, the support code is replaced if the error is a
                // CodedException. getFirebaseId suspends, so nothing is published until the ID has
                // been obtained.
                mapErrorToState(loginResponse.error)
                        .copy(
                                isLoading = false,
                                success = false,
                                isCompleted = true,
                                deviceID = deviceIdUseCase.getFirebaseId()
                        )
                        .withServerError(loginResponse.error)
                        .let { uiStateMutable.value = it }
            }
        }
    }

    /**
     * The use case flow is collected in the caller's coroutine.
     */
    private suspend fun observeCreateAccount(method: AuthMethod) =
            createAccountUseCase.fetchProfileWithAuth((method))
                    .onEach {
                        // onEach runs before the collector, so each emission first sets this
                        // loading state, and handleAccountCreated then replaces it at once.
                        uiStateMutable.value = defaultState.copy(
                                isLoading = true,
                                isCompleted = false,
                                generalError = null,
                                emailError = null,
                                nonSpecificFieldError = false,
                                isRetryVisible = false
                        )
                    }
                    .catch {
                        // catch only sees errors from upstream, meaning the use case flow and
                        // onEach. The throwable is logged inside ChainedFailure and then treated
                        // as an ordinary failure, so the UI gets an error state and the coroutine
                        // does not fail.
                        Timber.logTaggedMessage("AuthFeature", "failed")
                        Timber.logError("AuthFeature", ChainedFailure("Create account failed", it))
                        handleAccountCreated(AuthResult.Failure(it))
                    }
                    .collect(ObserveCreateAccountCollector())

    /**
     * Chooses a base state by error class, checked from top to bottom, so the first branch that
     * matches wins. Discovery errors get a localised string ID. HumanCodedException gets its
     * support code and the generic field flag. Firebase credential and user errors get their
     * message as a field error. Anything unmatched gets only the generic flag. For example,
     * FirebaseAuthWeakPasswordException with message m yields emailError = m.
     */
    private fun mapErrorToState(e: Throwable) =
            when (e) {
                is DiscoveryError ->
                        defaultState.copy(
                                localisedErrorStringId = errorMessageIds[AuthErrorType.OptionB] ?: 0,
                        )
                is CodeDiscoveryError ->
                        defaultState.copy(
                                localisedErrorStringId = errorMessageIds[AuthErrorType.OptionA] ?: 0,
                        )
                is HumanCodedException -> defaultState.copy(
                            customerSupportCode = e.errorCode,
                            nonSpecificFieldError = true
                )
                is com.google.firebase.auth.FirebaseAuthUserCollisionException,
                is InvalidCredentialsException,
                is com.google.firebase.auth.FirebaseAuthInvalidCredentialsException,
                is com.google.firebase.auth.FirebaseAuthInvalidUserException,
                is com.google.firebase.auth.FirebaseAuthEmailException,
                ->
                        withEmailError(e.localizedMessage)
                is com.google.firebase.auth.FirebaseAuthWeakPasswordException -> withPasswordError(e.localizedMessage)
                is com.google.firebase.auth.FirebaseAuthWebException, is com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException ->
                        withGeneralError(e.localizedMessage)
                else ->
                        defaultState.copy(
                                nonSpecificFieldError = true
                        )
            }

    private fun CreateAccountModel.withServerError(exception: Throwable): CreateAccountModel {
        // Only a CodedException supplies a code. Any other error leaves the model unchanged,
        // including a code that mapErrorToState already set.
        return if (exception is CodedException) this.copy(customerSupportCode = exception.errorCode)
        else this
    }

    private fun withGeneralError(localizedMessage: String?) =
            defaultState.copy(generalError = localizedMessage)

    private fun withEmailError(localizedMessage: String?) =
            defaultState.copy(emailError = localizedMessage)

    // Shown in the same field as the email error.
    private fun withPasswordError(localizedMessage: String?) =
            defaultState.copy(emailError = localizedMessage)

    private inner class ObserveCreateAccountCollector : FlowCollector<AuthResult> {
        // Handles each AuthResult the flow emits. An exception thrown here is downstream of catch,
        // so it reaches the launching coroutine and is not handled as a failure.
        override suspend fun emit(value: AuthResult) {
            Timber.logTaggedMessage("AuthFeature", "created")
            handleAccountCreated(value)
        }
    }
}
