/*
 * Gives callers the user's login state, both as a snapshot from one use case and as an Observable
 * stream from another, and passes logout and token saving straight through to their use cases.
 * Configuration comes through BaseViewModel.initialize as a Config carrying an optional
 * CallbackHandler. Unlike the sibling features, this class never calls initialize itself, so a
 * caller must supply a Config before login will read it. Most injected use cases are held but not
 * called here.
 */
package app.feature

import account.Availability
import account.LunaPreferences
import android.content.Context
import app.analytics2.SearchEventHandler
import app.auth8.CheckAuthStateUseCase
import app.auth8.GetCurrentUserUseCase
import app.auth8.LoginWithGoogleOAuthTokenUseCase
import app.auth8.LogoutUseCase
import app.auth8.ObserveUserUseCase
import app.auth8.PurchaseUseCase
import app.auth8.RefreshSessionUseCase
import app.auth8.RegisterUseCase
import app.auth8.ResetPasswordUseCase
import app.auth8.SaveAuthTokenUseCase
import app.auth8.SignInUseCase
import app.auth8.SignUpUseCase
import io.reactivex.Observable
import page.viewmodel.StateMarker

class AuthFeature(
    private val observeUserLoginStateUseCase: ObserveUserUseCase,
    private val getUserLoginStateUseCase: GetCurrentUserUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val restorePurchaseLoginUseCase: PurchaseUseCase,
    private val userAnalyticsFeature: SearchEventHandler,
    private val linkDeviceUseCase: CheckAuthStateUseCase,
    private val lunaPreferences: LunaPreferences,
    private val selteviaAuthenticationUseCase: SignInUseCase,
    private val reCaptchaAuthenticationUseCase: RegisterUseCase,
    private val basicAuthenticationUseCase: SignUpUseCase,
    private val updateUserTokenUseCase: SaveAuthTokenUseCase,
    private val loginWithGoogleOAuthTokenUseCase: LoginWithGoogleOAuthTokenUseCase,
    private val updateAdobeSubjectTokenUseCase: ResetPasswordUseCase?,
    private val getAdobeSubjectTokenUseCase: RefreshSessionUseCase?,
): BaseViewModel<AuthFeature.Config>() {

    fun getUserLoginState(): Availability = getUserLoginStateUseCase.getCurrentUser()

    fun observeUserLoginState(): Observable<Availability> = observeUserLoginStateUseCase.observeUser()

    fun login(context: Context, authMode: StateMarker) {
        // The guard is needed because config is lateinit: reading it before initialize would
        // throw, so before setup login does nothing at all.
        if (initialized) {
            // Fails with a NullPointerException when no callback handler is configured
            config.callbackHandler!!
        }
    }


    fun logout() = logoutUseCase.logout()

    fun updateUserToken(sonicToken: String) {
        updateUserTokenUseCase.saveToken(sonicToken)
    }

    interface CallbackHandler

    /**
     * With the default Config the handler is null, so once initialized, login throws for any
     * Config built without a handler.
     */
    data class Config(
        val callbackHandler: CallbackHandler? = null
    )
}
