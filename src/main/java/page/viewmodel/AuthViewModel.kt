/*
 * Backs an in-app web sign-in flow. Observers read LiveData channels for login state, token
 * saving, error text and a script to run in the page. Error reports land on one of two error
 * channels depending on errorOverlay. authLaunchMode must be set before getAuthUrl or
 * checkErrorPath is called, because the auth URL is read from preferences according to that mode.
 * After injectTokenScript runs, loginState turns false and checkErrorPath stops reporting.
 */
package page.viewmodel

import android.webkit.HttpAuthHandler
import account.Availability
import account.LunaPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth8.GetAuthTokenUseCase
import app.auth8.ObserveUserUseCase
import app.auth8.SaveAuthTokenUseCase
import app.device2.isNotEmpty
import app.device2.isValidWebUrl
import app.device2.toLiveData
import app.feature.NavigationFeature
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadRequestContext
import com.veltavo.luna.templateengine.PageLoadedHookType
import timber.log.Timber

public class AuthViewModel(
    observeUserLoginStateUseCase: ObserveUserUseCase,
    private val getUserTokenUseCase: GetAuthTokenUseCase,
    private val updateUserTokenUseCase: SaveAuthTokenUseCase,
    private val lunaPreferences: LunaPreferences,
    private val navigationFeature: NavigationFeature
) : ViewModel() {

    /**
     * When true, errors go to pageErrorMessage; otherwise they go to errorMessage.
     */
    public var errorOverlay: Boolean = false

    /**
     * Set only by injectTokenScript; once true, checkErrorPath no longer reports errors.
     */
    private var tokenRequested: Boolean = false
    private val _loginState: MutableLiveData<Boolean>
    public val loginState: LiveData<Boolean>
        get() = _loginState
    private val userLoginState: LiveData<Availability> =
        observeUserLoginStateUseCase.observeUser().toLiveData()
    private val _tokenUpdateState: MutableLiveData<CompletionState> = MutableLiveData()
    public val tokenUpdateState: MutableLiveData<CompletionState>
        get() = _tokenUpdateState

    private val defaultErrorMessage: MutableLiveData<String> = MutableLiveData()
    public val errorMessage: LiveData<String>
        get() = defaultErrorMessage

    private val _pageErrorMessage: MutableLiveData<String> = MutableLiveData()
    public val pageErrorMessage: LiveData<String>
        get() = _pageErrorMessage

    private val _embedScript: MutableLiveData<String> = MutableLiveData()
    public val embedScript: LiveData<String>
        get() = _embedScript

    public var username: String? = null
    public var password: String? = null
    /**
     * Computed once, on the first hasCredentials call. Changes to username or password after that
     * do not alter the result.
     */
    private val credentialsPresent: Boolean by lazy {
        username.isNotEmpty() && password.isNotEmpty()
    }

    /**
     * Reading this before it is assigned throws, and getAuthUrl reads it.
     */
    public lateinit var authLaunchMode: StateMarker

    init {
        _loginState = MutableLiveData<Boolean>()
        // Starts as true and is switched to false only by injectTokenScript.
        _loginState.value = true
    }

    /**
     * Any StateMarker other than Display or Subtitle throws instead of returning a URL.
     */
    public fun getAuthUrl(): String {
        return if (authLaunchMode is StateMarker.Display) {
            lunaPreferences.getDisplayName()
        } else if (authLaunchMode is StateMarker.Subtitle) {
            lunaPreferences.getSubtitle()
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    private fun hasCredentials(): Boolean {
        return credentialsPresent
    }

    /**
     * An invalid URL is reported through onError, and the URL text itself is used as the message.
     */
    public fun handleUrl(urlStr: String) {
        if (!urlStr.isValidWebUrl()) {
            onError(urlStr)
        }
    }

    /**
     * Uses postValue, so it can be called off the main thread; the value reaches observers later
     * on the main thread.
     */
    private fun postError(errorType: String) {
        if (errorOverlay) {
            _pageErrorMessage.postValue(errorType)
        } else {
            defaultErrorMessage.postValue(errorType)
        }
    }

    public fun onError(errorType: String) {
        Timber.e(errorType)
        postError(errorType)
    }

    public fun navigateToAlias(alias: String) {
        val type = PageLoadedHookType.ALIAS
        val load = PageLoadRequestContext.ClientExplicitPageLoad
        navigationFeature.navigateToPage(
            PageLoadRequest(targetPage = alias, pageLoadRequestContext = load, pageLoadedHookType = type)
        )
    }

    /**
     * Nothing is done when credentials are missing or the handler is null, so the handler is left
     * unanswered.
     */
    public fun proceedAuth(handler: HttpAuthHandler?) {
        if (hasCredentials() && handler != null) {
            handler.proceed(username, password)
        }
    }

    public fun saveToken(token: String) {
        updateUserTokenUseCase.saveToken(token)
        // Completed is posted only after saveToken returns, so a throwing save posts nothing.
        _tokenUpdateState.postValue(CompletionState.Completed)
    }

    public fun checkErrorPath(errorPath: String, errorType: String) {
        // Matching is by substring. An auth URL "a/b/login" with errorPath "login" reports an
        // error, while an empty errorPath never does.
        if (!tokenRequested && errorPath.length > 0 && getAuthUrl().contains(errorPath)) {
            onError(errorType)
        }
    }

    public fun injectTokenScript() {
        tokenRequested = true
        // Uses setValue, so this method must run on the main thread.
        _loginState.value = false
        // Quoted JS arguments: the token, then the preference value when it is not blank
        val tokenData = listOfNotNull("'${escapeJsString(getUserTokenUseCase.getAuthToken())}'",
            lunaPreferences.image
                .takeIf(String::isNotBlank)
                ?.let { "'${escapeJsString(it)}'" })
            .joinToString(", ")
        // A token abc and image "p" give "javascript: window.embed__setTokenData('abc', 'p');". A
        // blank image gives only 'abc'.
        _embedScript.value = String.format("javascript: window.embed__setTokenData(%s);", tokenData)
    }

    // Keeps a value inside a single-quoted JavaScript string literal
    private fun escapeJsString(value: String?): String {
        // A null value becomes the text "null". Backslashes are doubled first so the escapes added
        // later are not doubled again; for example, it's becomes it\'s.
        return value.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
    }

    private companion object
}
