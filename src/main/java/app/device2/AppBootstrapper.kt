/*
 * Starts dependency injection for the application, then sets up two long-lived Rx subscriptions
 * that react to user and session changes. initialize must run first. It calls KoinSetup.init and
 * only then touches the lazily resolved collaborators, so no field may be read before that call.
 * The first stream merges later login-state changes with user-name changes. For each change it
 * disconnects consentManager if connected, then runs enforceUserLanguage. The second stream
 * restarts login observation on each sessionManager state, clears partner attributes on an
 * unavailable state, and then runs sessionRepository.execute.
 */
package app.device2

import account.Availability
import android.app.Application
import app.auth8.ObserveUserUseCase
import app.clientconfig.SharedPreferencesStore
import org.koin.core.module.Module as DefinitionRegistry
import app.di11.KoinModuleProvider
import app.di11.KoinSetup
import app.language3.UserLanguageSyncer
import app.briberen.BribeRenRepository
import app.session.PartnerAttributesStore
import app.settings3.AppLanguageStore
import app.showvideo.UserInfoFetcher
import app.showvideo.UserNameProvider
import cast.CastManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class AppBootstrapper(
    private val application: Application
) : KoinModuleProvider {

    /**
     * Each collaborator is fetched from Koin on first access and then cached by lazy.
     */
    private val sessionManager: BribeRenRepository by lazy {
        getKoin().get(null, null)
    }
    private val cacheManager: SharedPreferencesStore  by lazy {
        getKoin().get(null, null)
    }
    private val loginStateUseCase: ObserveUserUseCase by lazy {
        getKoin().get(null, null)
    }
    private val profileUseCase: UserNameProvider by lazy {
        getKoin().get(null, null)
    }
    private val subscriptionUseCase: UserLanguageSyncer by lazy {
        getKoin().get(null, null)
    }
    private val sessionRepository: UserInfoFetcher by lazy {
        getKoin().get(null, null)
    }
    private val lifecycleTracker: LunaSanityChecker by lazy {
        getKoin().get(null, null)
    }
    private val consentManager: CastManager by lazy {
        getKoin().get(null, null)
    }
    private val logoutHandler: PartnerAttributesStore by lazy {
        getKoin().get(null, null)
    }
    private val languageDataSource: AppLanguageStore by lazy {
        getKoin().get(null, null)
    }

    fun initialize(vararg extraModules: DefinitionRegistry) {
        KoinSetup.init(application, *extraModules)
        // This is the first field access, so it has to stay after KoinSetup.init.
        cacheManager.registerListener()
        observeAppState()
        setupLunaInitHandler2()
        application.registerActivityLifecycleCallbacks(lifecycleTracker)
    }

    private fun observeAppState() {
        // skip(1) drops the first emitted state, so only later changes act. onErrorReturnItem sits
        // after doOnNext, so the substitute UnavailableState on error does not clear the language,
        // but it still passes one change downstream before this source completes.
        val loginStateChanges = this.loginStateUseCase.observeUser()
            .skip(1)
            .doOnNext { loginState: Availability ->
                clearLanguageOnLogout(loginState)
            }
            .onErrorReturnItem(Availability.UnavailableState)
            .map { loginState: Availability -> ignoreLoginState(loginState) }
        val profileChanges = this.profileUseCase.getUserName()
            .map { profile: String -> ignoreProfileChange(profile) }
        // Both sources are reduced to Unit, so any emission counts as one change. The success
        // callback runs only after both sources and every refresh complete. An error from
        // profileChanges or from a refresh ends the whole chain in Timber.e.
        Observable
            .merge(loginStateChanges, profileChanges)
            .doOnNext { this@AppBootstrapper.checkConsentOnChange(it) }
            .flatMapCompletable { this@AppBootstrapper.refreshSubscription(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {  logLoginStateCompleted() },
                {  Timber.e(it)  }
            )
    }

    private fun setupLunaInitHandler2() {
        // switchMap drops the previous observeUser subscription each time getState emits, so only
        // the latest session state's login stream is followed.
        sessionManager.getState()
            .switchMap { runLunaInit(it) }
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { handleLoginState(it) }
            .subscribe(
                { logLunaInitCompleted() },
                { t: Throwable -> logSetupError(t) }
            )
    }

    private fun refreshSubscription(it: Unit) = subscriptionUseCase.enforceUserLanguage()

    private fun logLoginStateCompleted() { Timber.d("getLoginStateObservable() completed")}

    private fun logSetupError(t: Throwable) { Timber.e(t, "setupLunaInitHandler() thrown an error")}

    private fun runLunaInit(it: Unit) = loginStateUseCase.observeUser()

    /**
     * Partner attributes are cleared synchronously while the mapper runs, before the Completable
     * from execute is subscribed. Every state, available or not, runs execute.
     */
    private fun handleLoginState(loginState: Availability) = run {
        if (loginState is Availability.UnavailableState) {
            logoutHandler.clearPartnerAttributes()
        }
        sessionRepository.execute()
    }

    private fun logLunaInitCompleted() { Timber.d("setupLunaInitHandler() completed") }

    // Only the change itself matters, the profile is not used
    private fun ignoreProfileChange(profile: String) { }

    // Only the change itself matters, the state is not used
    private fun ignoreLoginState(loginState: Availability) {}

    private fun clearLanguageOnLogout(loginState: Availability) {
        if (loginState.isUnavailable()) {
            // Writes an empty language only when the state reports unavailable. Other states leave
            // the stored language untouched.
            languageDataSource.setLanguage("")
        }
    }

    private fun checkConsentOnChange(ignored: Unit) {
        // Runs for every merged change, before the language refresh for that change starts.
        if (consentManager.isConnected()) {
            consentManager.disconnect()
        }
    }

}
