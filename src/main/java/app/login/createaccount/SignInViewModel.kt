/*
 * Drives a sign-in screen by keeping a single SignInModel in LiveData and replacing it through
 * copy or post calls as sign-in progresses. signInWithMethod marks the model as loading and picks
 * the Facebook, Google or email path. Each path builds a SignInRequest, collects the flow from
 * loginUseCase on ioDispatcher and pairs each emitted state with a freshly fetched Firebase user.
 * A Pending state marks the user as logged in, while a Failure state or any thrown error goes
 * through SignInErrorMapper or showError. Other methods handle button state, dismissing errors,
 * terms links and video analytics.
 */
package app.login.createaccount

import app.analytics.AuthAnalytics as Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.model.SignInModel
import app.auth.model.SignInResult
import app.errors6.ChainedFault
import app.extensions.logError
import app.login.ActionEffectSource
import app.login2.EmailPasswordValidator
import app.navigation.NavDirection
import app.navigation.Navigator
import app.signin.SignInErrorMapper
import app.terms.TermsUrlsUseCase
import auth.usecase.GetFirebaseIdUseCase as DeviceIdUseCase
import auth.usecase.FirebaseIdStatusProvider as GetFirebaseIdUseCase
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import profile4.UserId
import authstate.ProcessState
import authstate.SignInRequest
import authstate.SignInResult as SignInState
import social.login.EmailExtractor
import timber.log.Timber

/**
 * The three message strings are only handed to SignInErrorMapper, and ioDispatcher is used only to
 * run the three sign-in flows.
 */
internal class SignInViewModel(
    private val loginUseCase: ActionEffectSource,
    snackBarGenericError: String,
    tooManyRequestsLocalisedError: String,
    noInternetMessage: String,
    private val socialMediaService: EmailExtractor,
    private val deviceIdUseCase: DeviceIdUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val analytics: Analytics,
    private val getFirebaseIdUC: GetFirebaseIdUseCase,
    private val termsLinksProvider: TermsUrlsUseCase,
    private val navigator: Navigator,
) : ViewModel() {

    companion object {
        /**
         * Feature tag passed to logError whenever a sign-in flow fails.
         */
        private const val FEATURE_NAME = "AuthFeature"
    }

    /**
     * Seeded with a default model so that the value is not null from the start, since the copy
     * calls below use ?. and would do nothing on a null value.
     */
    private val uiState = MutableLiveData<SignInModel>().apply {
        value = SignInModel()
    }
    private val credentialsValidator =
        EmailPasswordValidator()
    /**
     * Receives the live uiState itself along with the three messages, and its mapError result
     * becomes the posted error model.
     */
    private val messageHandler =
        SignInErrorMapper(
            uiState,
            snackBarGenericError,
            tooManyRequestsLocalisedError,
            noInternetMessage
        )

    fun getUiState(): LiveData<SignInModel> {
        return uiState
    }

    /**
     * Dismiss an error
     */
    fun dismissError() {
        // Clears only snackBarErrorText and localisedErrorStringId, leaving loading, field errors
        // and login flags as they are.
        hideLoading()
    }

    /**
     * Checks if the current dest is menu fragment or not
     */
    fun isMenuDestination(currentDestinationLabel: String?): Boolean {
        // The match is exact and case-sensitive, so a null label returns false.
        return currentDestinationLabel == "fragment_menu"
    }

    /**
     * Navigate to terms
     */
    fun navigateToTerms(annotationValue: String) {
        // The when falls back to termsAndConditions for any unmatched value, so "cookies" opens
        // cookiePolicy but "Cookies" opens the terms page.
        viewModelScope.launch {
            val terms = termsLinksProvider.execute()
            val url = when (annotationValue) {
                "privacyNotice" -> terms.privacyPolicy
                "cookies" -> terms.cookiePolicy
                else -> terms.termsAndConditions // "terms" and any other value
            }
            navigator.navigate(NavDirection.WebDirection(url))
        }
    }

    fun signInWithMethod(method: SignInResult, source: String) {
        // Posts loading on and clears earlier error flags before the chosen path starts its
        // coroutine.
        uiState.postValue(
            uiState.value?.copy(
                signInLoading = true,
                nonSpecificFieldError = false,
                localisedErrorStringId = 0
            )
        )
        // Each branch launches its own coroutine and returns at once, so this method never waits
        // for the sign-in result.
        when (method) {
            is SignInResult.FacebookSignInResult -> facebookSignIn(method.facebookResult, source)
            is SignInResult.GoogleSignInResult -> googleSignIn(method.googleAccount, source)
            is SignInResult.EmailCredentials -> login(method.email, method.password, source)
        }
    }

    fun trackVideoWatched(videoId: String, videoTitle: String) {
        analytics.logVideoWatched(videoId, videoTitle)
    }

    /**
     * The button is enabled only when the validator returns ProcessState.Stopped, and editing
     * either field also clears both field errors and the general error flag.
     */
    fun signInWithEmail(email: String, password: String) {
        // Set at once (it runs on the main thread): a post would replace a sign-in result still pending delivery
        uiState.value = (
            uiState.value?.copy(
                signInButtonEnabled = (credentialsValidator.validate(email, password) == ProcessState.Stopped),
                emailError = null,
                passwordError = null,
                nonSpecificFieldError = false
            )
        )
    }

    /**
     * Builds a brand-new SignInModel instead of a copy, so isLoggedIn, userId, deviceId and any
     * field errors return to their defaults, and the general error flag is raised even when
     * errorText is null.
     */
    fun showError(errorText: String? = null) {
        uiState.postValue(
            SignInModel(
                signInLoading = false,
                signInButtonEnabled = true,
                nonSpecificFieldError = true,
                snackBarErrorText = errorText
            )
        )
    }

    private fun hideLoading() {
        uiState.postValue(uiState.value?.copy(snackBarErrorText = null, localisedErrorStringId = 0))
    }

    /**
     * Marks the user as logged in with the given user id
     */
    private fun applyFirebaseUser(user: UserId) {
        // Ends loading, re-enables the button, clears every error and stores the id for observers
        // of the login result.
        uiState.postValue(
            uiState.value?.copy(
                signInLoading = false,
                signInButtonEnabled = true,
                emailError = null,
                passwordError = null,
                nonSpecificFieldError = false,
                isLoggedIn = true,
                userId = user.id
            )
        )
    }

    /**
     * Returns the firebase ID from [GetFirebaseIdUseCase]
     * @throws Exception if no firebase ID is available
     */
    private fun fetchFirebaseUser(): UserId {
        // Any status that is not Unavailable is cast to Available, and a status of another kind
        // would make the cast throw. Because this is called inside the flow's map, both that
        // failure and the Unavailable exception reach the .catch operator.
        val firebaseIdStatus = getFirebaseIdUC.execute()
        val firebaseId = if (firebaseIdStatus is GetFirebaseIdUseCase.FirebaseIdStatus.Unavailable) {
            throw Exception("No firebase ID")
        } else {
            (firebaseIdStatus as GetFirebaseIdUseCase.FirebaseIdStatus.Available).firebaseId
        }
        return firebaseId
    }

    /**
     * Used for login failures
     *
     * @param loginType - Type of login.
     * @param throwable - Exception from use case.
     */
    private suspend fun loginResultError(loginType: String?, throwable: Throwable?) {
        // A null throwable writes a debug log and shows the generic error, which also clears the
        // signInLoading = true set by signInWithMethod. This is the path taken when a Failure
        // state has no error cause.
        when {
            // The device id is read when the failure happens and stored in the posted error model
            // together with the restored button state.
            throwable != null -> {
                Timber.e(throwable)
                val errorModel = messageHandler.mapError(throwable)
                uiState.postValue(
                    errorModel?.copy(
                        signInLoading = false,
                        signInButtonEnabled = true,
                        deviceId = deviceIdUseCase.getFirebaseId()
                    )
                )
            }
            else -> {
                // Logs the login type, which may be null.
                Timber.d("${SignInViewModel::class.simpleName} - no result $loginType")
                showError()
            }
        }
    }

    /**
     * A null result or access token gives a null token and email, and the request is still sent.
     * The email is extracted only when an access token exists.
     */
    private fun facebookSignIn(facebookResult: LoginResult?, source: String) {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                try {
                    val accessToken = facebookResult?.accessToken
                    val token = accessToken?.token
                    val email = accessToken?.let { socialMediaService.extractEmailFromFacebook(it) }
                    val facebookSignIn = SignInRequest.FacebookSignIn(
                        token = token,
                        email = email,
                        profileImage = null,
                        source = source
                    )

                    // The .catch operator handles errors from produceEffects and from the map
                    // step, but not from the collect block. Exceptions raised inside collect
                    // propagate to the outer try/catch instead.
                    loginUseCase
                        .produceEffects(facebookSignIn)
                        .map { it to fetchFirebaseUser() }
                        .catch { e ->
                            logError(
                                logger = Timber,
                                feature = FEATURE_NAME,
                                throwable = ChainedFault("Facebook login failed", e)
                            )
                            // Uses the request's own loginType so that the failure log shows which
                            // path failed.
                            loginResultError(facebookSignIn.loginType, e)
                        }
                        .collect { (state, user) ->
                            when (state) {
                                is SignInState.Pending -> applyFirebaseUser(user)
                                is SignInState.Failure -> loginResultError(facebookSignIn.loginType, state.error?.exception)
                            }
                        }
                } catch (e: Exception) {
                    // Reached for errors outside the flow operators, such as those thrown while
                    // collecting, and shows only the generic error.
                    Timber.e(e)
                    showError()
                }
            }
        }
    }

    /**
     * Follows the same pipeline as facebookSignIn, but the account is non-null and is sent
     * unchanged.
     */
    private fun googleSignIn(account: GoogleSignInAccount, source: String) {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                try {
                    val googleSignIn = SignInRequest.GoogleSignIn(
                        profileImage = null,
                        account = account,
                        source = source
                    )
                    // Each emission triggers a new fetchFirebaseUser call, so a Firebase id that
                    // disappears during the flow ends it through .catch.
                    loginUseCase
                        .produceEffects(googleSignIn)
                        .map { it to fetchFirebaseUser() }
                        .catch { e ->
                            logError(
                                logger = Timber,
                                feature = FEATURE_NAME,
                                throwable = ChainedFault("Google Login failed", e)
                            )
                            loginResultError(googleSignIn.loginType, e)
                        }
                        .collect { (state, user) ->
                            when (state) {
                                is SignInState.Pending -> applyFirebaseUser(user)
                                is SignInState.Failure -> loginResultError(googleSignIn.loginType, state.error?.exception)
                            }
                        }
                } catch (e: Exception) {
                    Timber.e(e)
                    showError()
                }
            }
        }
    }

    /**
     * Email and password go into the request exactly as entered, with no validation at this point
     * beyond the earlier button check.
     */
    private fun login(email: String, password: String, source: String) {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                try {
                    val emailPasswordSignIn = SignInRequest.EmailPassword(
                        email = email,
                        password = password,
                        source = source
                    )
                    // Same pair-then-collect chain as the social paths: Pending logs the user in,
                    // and Failure passes its optional exception on.
                    loginUseCase
                        .produceEffects(action = emailPasswordSignIn)
                        .map { it to fetchFirebaseUser() }
                        .catch { e ->
                            logError(
                                logger = Timber,
                                feature = FEATURE_NAME,
                                throwable = ChainedFault("Email password Login failed", e)
                            )
                            loginResultError(emailPasswordSignIn.loginType, e)
                        }
                        .collect { (state, user) ->
                            when (state) {
                                is SignInState.Pending -> applyFirebaseUser(user)
                                is SignInState.Failure -> loginResultError(emailPasswordSignIn.loginType, state.error?.exception)
                            }
                        }
                } catch (cause: Exception) {
                    // A failure here shows the generic error instead of a mapped error model.
                    Timber.e(cause)
                    showError()
                }
            }
        }
    }
}
