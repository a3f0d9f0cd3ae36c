/*
 * Wires a set of Koin-injected collaborators into one entry object and exposes an RxJava startup
 * sequence plus a few pass-through calls. init logs the arguments, runs sessionStore.play, loads
 * the realm on the IO scope when the arguments are realm-based, and then runs buildInitChain. The
 * chain steps run strictly one after another, so a failing step ends the returned Completable and
 * skips the later steps. The other public methods forward to single injected dependencies:
 * stateStore for restart and delegate, and the alias and config repositories for StoreConfig
 * lookups.
 */
package app.res

import android.os.Bundle

import app.language3.UserLanguageSyncer as AppConfig

import com.veltavo.luna.templateengine.ProgressViewLoadingFeature
import com.veltavo.luna.templateengine.TemplateEngineFeature

import scope.ScopeProvider

import app.di11.KoinModuleProvider
import app.di11.Qualifiers

import app.sonic.log.SonicErrorReporter as ErrorReporter

import app.feature.PictureInPictureFeature as AnalyticsTracker
import app.feature.ArticleFeature
import app.feature.AuthFeature
import app.feature.TerritoryFeature as BootstrapFeature
import app.feature.BaseUrlFeature as ConfigurationStore
import app.feature.CatalogFeature as ContentFeature
import app.feature.NavigationFeature
import app.feature.UserProfileFeature as ProfileFeature
import app.feature.ProfileRepository
import app.feature.UserRepository

import app.iap.IapPurchaseViewModel

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single

import kotlinx.coroutines.rx2.rxCompletable

import account.StoreConfig

import network.HttpClient

import org.koin.core.component.inject

import playback.PlaybackRepository

import app.realm.RealmArgsLoader
import api.RealmRepository

import app.device2.RestartDelegate
import app.device2.AppRestarter as RestartManager

import app.analytics2.SearchEventHandler

import util.signal.UnitSignal

import app.briberen.BribeRenRepository

import app.usecase2.BottomMenuUseCase as ConfigRepository
import app.usecase2.ConfigUseCase
import app.usecase2.PlaybackRequestUseCase

@Suppress("unused")
class LunaSdk : KoinModuleProvider {
    companion object {
        /**
         * Writes a global flag on LunaSettings rather than instance state, so it needs no
         * injection and can be called before any LunaSdk exists or init runs.
         */
        fun setLoggingEnabled(enabled: Boolean) {
            LunaSettings.debugEnabled = enabled
        }
    }

    interface FeatureGate {
        val isEnabled: Boolean
    }

    /**
     * Sealed, so init can split the cases with a single safe cast. Only RealmArgs carries url and
     * realm and reaches playbackController.load. RealmArgs defaults deviceId, osName and userAgent
     * to empty strings, while BrandArgs requires all three.
     */
    sealed class LunaArgs {
        abstract val configName: String
        abstract val clientId: String
        abstract val appName: String
        abstract val appVersionName: String
        abstract val product: String
        abstract val deviceId: String
        abstract val osName: String
        abstract val userAgent: String
        abstract val brandId: String
        abstract val homeTerritoryHint: String

        data class RealmArgs(
            val url: String,
            val realm: String,
            override val configName: String,
            override val clientId: String,
            override val appName: String,
            override val appVersionName: String,
            override val product: String,
            override val deviceId: String = "",
            override val osName: String = "",
            override val userAgent: String = "",
            override val brandId: String,
            override val homeTerritoryHint: String,
        ) : LunaArgs()

        data class BrandArgs(
            val brand: String,
            override val configName: String,
            override val clientId: String,
            override val appName: String,
            override val appVersionName: String,
            override val product: String,
            override val deviceId: String,
            override val osName: String,
            override val userAgent: String,
            override val brandId: String,
            override val homeTerritoryHint: String,
        ) : LunaArgs()
    }

    /**
     * Every property here uses Koin's lazy inject, so each dependency is resolved on first access.
     * A missing binding therefore fails at that access, not when LunaSdk is constructed.
     */
    private val sessionStore: PlaybackRequestUseCase by inject()
    private val configRepository: ConfigRepository by inject()
    private val aliasRepository: ConfigUseCase by inject()
    private val appConfig: AppConfig by inject()
    private val featureFlags: UnitSignal by inject()
    private val debugSettings: BribeRenRepository by inject()
    /**
     * The qualifier selects one specific Boolean binding, since a plain Boolean type alone cannot
     * tell bindings apart.
     */
    private val booleanFlag: Boolean by inject(Qualifiers.isPhoneQualifier)
    private val stateStore: RestartManager by inject()
    private val sessionCache: ErrorReporter by inject()
    private val eventBus: RealmRepository by inject()
    private val playbackController: RealmArgsLoader by inject()
    private val accountService: ScopeProvider by inject()
    val contentLoader: AuthFeature by inject()
    private val networkMonitor: IapPurchaseViewModel by inject()
    internal val catalogStore: NavigationFeature by inject()
    val templateEngineFeature: TemplateEngineFeature by inject()
    private val adsConfig: ArticleFeature by inject()
    val httpClient: HttpClient by inject()
    val previewRepository: SearchEventHandler by inject()
    val sessionReporter: ContentFeature by inject()
    val contentService: UserRepository by inject()
    private val contentRegistry: ProfileFeature by inject()
    private val contentSource: ConfigurationStore by inject()
    private val contentCache: BootstrapFeature by inject()
    private val contentIndex: ProfileRepository by inject()
    private val progressViewFeature: ProgressViewLoadingFeature by inject()
    private val contentResolver: AnalyticsTracker by inject()
    private val playerData: PlaybackRepository by inject()

    /**
     * Completable.defer delays the appConfig call until subscription. The fromAction steps run
     * their synchronous calls only after the step before them completes, and any exception they
     * throw becomes onError, which stops the remaining steps.
     */
    private fun buildInitChain(): Completable =
        Completable
            .defer { enforceUserLanguage(this) }
            .andThen(Completable.fromAction { syncUserPreferences(this) })
            .andThen(Completable.fromAction { initialiseFeatures(this) })
            .andThen(Completable.defer { initialiseTemplateEngine(this) })

    private fun enforceUserLanguage(sdk: LunaSdk): CompletableSource =
        sdk.appConfig.enforceUserLanguage()

    private fun syncUserPreferences(sdk: LunaSdk) {
        sdk.httpClient.sync()
    }

    private fun initialiseFeatures(sdk: LunaSdk) {
        sdk.featureFlags.fire()
    }

    private fun initialiseTemplateEngine(sdk: LunaSdk): CompletableSource =
        sdk.contentService.clearPreferencesIfEnabled()

    /**
     * LunaInitLogger and sessionStore.play(args) run as soon as init is called. The realm load and
     * buildInitChain run only after the returned Completable is subscribed and play completes.
     */
    fun init(args: LunaArgs): Completable {
        LunaInitLogger.logInitialisation(args)
        return sessionStore
            .play(args)
            .andThen(
                rxCompletable(accountService.getIOScope()) {
                    // Only realm-based args have a realm to load
                    (args as? LunaArgs.RealmArgs)?.let { playbackController.load(it) }
                }
            )
            .andThen(buildInitChain())
    }

    /**
     * Reads hasValue on the same featureFlags signal that the init chain fires in
     * initialiseFeatures.
     */
    fun isFeatureEnabled(): Boolean = featureFlags.hasValue()

    /**
     * The default builds a new empty Bundle on each call. The bundle is passed unchanged to
     * stateStore.restartApp.
     */
    fun saveState(bundle: Bundle = Bundle()) {
        stateStore.restartApp(bundle)
    }

    /**
     * Sets the delegate on the same stateStore instance that saveState uses.
     */
    fun registerDelegate(delegate: RestartDelegate) {
        stateStore.setDelegate(delegate)
    }

    /**
     * Forwards the alias to ConfigUseCase.getConfig and returns its Single without caching it
     * here.
     */
    fun observeAlias(alias: String): Single<StoreConfig> = aliasRepository.getConfig(alias)

    /**
     * Reads the config property again on every call, so each caller gets whatever Single the
     * repository currently holds.
     */
    fun getConfigUpdates(): Single<StoreConfig> = configRepository.config
}
