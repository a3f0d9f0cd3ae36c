/*
 * Builds and hands out the dependency-injection components that the app's features ask for, and
 * runs the startup sequence in onCreate. Shared components are kept in lazy values or lateinit
 * fields so each is built once. Per-screen host components are assembled fresh on every create
 * call from those shared pieces and the holder objects. Several lateinit fields are only assigned
 * during onCreate, so the provider methods that read them must not run before initialiseInjector
 * and initialiseUploaderComponents have finished. WorkManager is configured through this class
 * too, with a worker factory that draws on the upload component.
 */
package com.cytario.tourmalet.app

import analytics.AnalyticsComponentFactory
import android.os.StrictMode
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.work.Configuration
import app.inject2.DaggerAppComponent as AppComponents
import app.auth.injection.AuthComponent
import app.auth.injection.AuthComponentProvider
import app.auth.injection.Components
import app.auth.injection.FirebaseAuthModule
import authconfig.AuthRemoteConfig
import app.authfeature.AuthFeature
import app.auth.mapper.ProfileMapper
import com.veltavo.luna.presentation.LocalizedApplication as BaseApplication
import bugreporting.BugsnagPluginFactory
import app.cast5.CastController
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration as BugsnagConfiguration
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cytario.tourmalet.R
import app.di4.CredentialsComponent
import components.DaggerCardOptionsHostComponent
import components.DaggerCredentialsComponent
import components.DaggerFeedFragmentHostComponent
import components.DaggerNotificationsHostComponent
import components.DaggerProfileHostComponent
import components.DaggerUiViewHostComponent
import app.di4.DaggerWatchComponent
import components.UploaderComponent
import components.UploaderFeatureComponent
import app.config2.ConfigurationHolder as ConfigurationsComponentHolder
import app.consent.ConsentReceiverRegistrar
import consentmodule.ConsentModule
import app.di5.CoreComponent
import app.di5.CoreComponentProvider
import core.CoreModule
import core.DaggerCoreComponent
import crashreporting.CrashlyticsTree
import com.cytario.tourmalet.feature.authenticationfeature.di.providers.AuthenticationProvider as CredentialsProvider
import app.credentials.ui.CredentialsNavigator
import data.DataComponentHolder
import app.debug.isDebuggable
import app.environment3.EnvironmentManager
import app.feed.di.FeedFragmentFactory
import app.feed.di.FeedRootComponent
import di.component.CardOptionsComponent
import di.component.FeedFragmentComponent
import di.component.NotificationsComponent
import di.component.ProfileComponent
import di.component.SingleCardComponent
import di.component.UiViewComponent
import app.di16.FeedFragmentDependencies
import app.di16.SocialFeatureDependencies
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber as Logger
import luna.DaggerLunaComponent
import luna.LunaComponent
import lunafeature.LunaFeatureProvider
import lunafeature.LunaModules
import lunaidentity.LunaIdentifier
import app.res.LunaSdk
import media.MediaComponentHolder
import messaging.BrazeComponentFactory
import messaging.BrazeInitializer
import network.NetworkComponentHolder
import playback.PlaybackComponentHolder
import playersession.DaggerPlayerSessionComponent
import app.plugin.config.PluginConfigurator
import plugins.PluginConfigProvider
import config.remote.RemoteConfigReaderImpl
import com.cytario.tourmalet.domain.pro.ProCyclingRepositoryImpl
import com.cytario.tourmalet.procycling.di.DaggerProCyclingSubComponent
import com.cytario.tourmalet.procycling.di.ProCyclingSubComponent
import com.cytario.tourmalet.procycling.di.providers.ProCyclingSubComponentProvider
import config.remote.RemoteConfigRefresher
import config.remote.RemoteConfigWrapper
import router.RouterDaggerCreator
import singlecard.DaggerSingleCardHostComponent
import social.SocialComponentHolder
import spotlight.SpotlightSessionComponentHolder
import analytics.AnalyticsHolder
import trackingconfig.TrackingConfigFactory
import uploaddata.DaggerUploadDataComponent
import app.uploaddata.UploadDataComponent
import app.uploaddata.UploadDataComponentProvider
import uploader.di.UploaderComponentProvider
import uploadercontainer.DefaultUploaderComponentContainer
import uploadercontainer.UploaderComponentContainer
import uploader.ui.injection.FragmentInjector
import playerhost.PlayerOverlayProvider
import upload2.UploadServiceInjector
import worker.StorageUploadWorkerFactory
import user.UserComponentHolder
import watch.feature.FeatureFactory
import app.watch.inject.WatchFragmentInjector
import androidx.work.DelegatingWorkerFactory as CompositeWorkerFactory

class App :
    BaseApplication(),
    LunaFeatureProvider,
    FeatureFactory,
    CredentialsProvider,
    UploaderComponentProvider,
    PluginConfigProvider,
    PlayerOverlayProvider,
    FeedRootComponent,
    Configuration.Provider,
    CoreComponentProvider,
    UploadDataComponentProvider,
    AuthComponentProvider,
    ProCyclingSubComponentProvider,
    FeedFragmentFactory {

    // Built on first request and reused afterwards
    private lateinit var lunaComponent: LunaComponent
    /**
     * Credentials component, assigned in initialiseUploaderComponents; createWatchFragmentInjector
     * and authenticationComponent() read it and throw if they run before that.
     */
    private lateinit var authenticationComponent: CredentialsComponent
    /**
     * Built from uploadComponent in initialiseUploaderComponents; getPluginConfigurator depends on
     * it.
     */
    private lateinit var uploaderFeatureComponent: UploaderFeatureComponent
    /**
     * Assigned in initialiseUploaderComponents and read by most create methods and by
     * workManagerConfiguration, so none of them may run before that step in onCreate.
     */
    private lateinit var uploadComponent: UploaderComponent
    /**
     * Owns the creation of the upload, uploader-feature and fragment components; kept so
     * createFragmentInjector can derive a fragment component from uploadComponent later.
     */
    private lateinit var uploaderComponentContainer: UploaderComponentContainer

    /**
     * Filled by initialiseInjector; AuthFeature.init, the remote config refresher, cast setup and
     * the pro-cycling component all read it, so each must come after injection.
     */
    @Inject
    lateinit var remoteConfigWrapper: RemoteConfigWrapper

    /**
     * Filled by initialiseInjector and read only by the remote config refresher.
     */
    @Inject
    lateinit var environmentManager: EnvironmentManager

    /**
     * Passed by reference as the feature-flag map when the Luna component is built.
     */
    private val flagCache = mutableMapOf<String, Boolean>()

    /**
     * Despite the builder's name, this produces the core component; it is built on the first
     * getBaseComponent or coreComponent read, and Kotlin's default lazy is synchronized, so
     * concurrent first reads still build it once.
     */
    private val baseComponentLazy = lazy { createConfigurationsComponentBuilder().create() }
    /**
     * Building the auth component also forces uploadDataComponentLazy, through
     * getUploadDataComponent in accessMainComponentBuilder.
     */
    private val authComponentLazy = lazy { accessMainComponentBuilder().create() }
    /**
     * Built on first getUploadDataComponent call, which is either the auth component build or
     * initialiseUploaderComponents, whichever comes first.
     */
    private val uploadDataComponentLazy = lazy { createUploadDataComponentBuilder().build() }

    /**
     * Runs at construction, before onCreate, so the SDK's logging is switched off before any
     * startup step can touch it.
     */
    init {
        LunaSdk.setLoggingEnabled(false)
    }

    /**
     * The order of these steps matters: injection must precede any use of remoteConfigWrapper or
     * environmentManager, and the uploader components must exist before anything asks for
     * uploadComponent.
     */
    override fun onCreate() {
        super.onCreate()

        // Runs first, so errors thrown by every later step happen with Bugsnag already started.
        initialiseBugsnag()
        AnalyticsHolder.init(
            TrackingConfigFactory(this).create()
        )

        // Must come before AuthFeature.init, which reads the injected remoteConfigWrapper on the
        // next line; that call also forces the auth component and, through it, the upload data
        // component.
        initialiseInjector()
        AuthFeature.init(
            getAuthComponent(),
            AuthRemoteConfig(remoteConfigWrapper),
            ProfileMapper("2.2376.0 (265233)-release")
        )
        // Besides planting log trees, this starts the background Firebase ID fetch.
        initialiseLogging()
        enableStrictMode()
        // Uses the injected environmentManager and builds the Braze component, which in turn
        // forces the auth and core components.
        initialiseRemoteConfigAndBraze()
        initialiseNetworking()
        // After this returns, uploadComponent, uploaderFeatureComponent, authenticationComponent
        // and uploaderComponentContainer are all set.
        initialiseUploaderComponents()
        initialiseModules()

        // Fire-and-forget on GlobalScope, so push token registration is tied to no lifecycle and
        // runs on the default dispatcher while onCreate returns.
        GlobalScope.launch {
            getAuthComponent().registerPushTokenUseCase().execute()
        }
    }

    /**
     * Reads through to the lazy core component, so the first access here builds it.
     */
    override val coreComponent: CoreComponent get() = getBaseComponent()

    /** The pro-cycling screens' component, on the content API's pro data; built once, after onCreate. */
    private val proCyclingComponentLazy = lazy {
        DaggerProCyclingSubComponent.factory().create(ProCyclingRepositoryImpl(), RemoteConfigReaderImpl(remoteConfigWrapper))
    }

    /**
     * Returns the same instance on every call once built.
     */
    override fun subComponent(): ProCyclingSubComponent = proCyclingComponentLazy.value

    /**
     * Each call builds a new host component from the shared components plus the caller's
     * dependencies, then returns its feed fragment subcomponent; it needs uploadComponent to be
     * set.
     */
    override fun createFeedFragmentComponent(feedFragCom: FeedFragmentDependencies): FeedFragmentComponent =
        DaggerFeedFragmentHostComponent
            .builder()
            .uploaderComponent(uploadComponent)
            .socialFeatureDependencies(feedFragCom)
            .authComponent(getAuthComponent())
            .coreComponent(getBaseComponent())
            .routerComponent(RouterDaggerCreator.create(this))
            .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .localeComponent(DataComponentHolder.getDataComponent(this))
            .create()
            .feedFragmentComponentBuilder()
            .build()

    /**
     * Builds a new configurator on every call from the uploader feature component, which exists
     * only after initialiseUploaderComponents.
     */
    override fun getPluginConfigurator(): PluginConfigurator {
        return uploaderFeatureComponent
            .pluginConfiguratorBuilder()
            .build()
    }

    /**
     * Builds a new host component on every call and returns its UI view subcomponent; it requires
     * uploadComponent.
     */
    override fun createUiViewComponent(): UiViewComponent =
        DaggerUiViewHostComponent
            .builder()
            .coreComponent(getBaseComponent())
            .mediaComponent(MediaComponentHolder.getMediaComponent(this))
            .authComponent(getAuthComponent())
            .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .uploaderComponent(uploadComponent)
            .spotlightSessionComponent(SpotlightSessionComponentHolder.getSpotlightSessionComponent(this))
            .routerComponent(RouterDaggerCreator.create(this))
            .localeComponent(DataComponentHolder.getDataComponent(this))
            .create()
            .uiViewComponentBuilder()
            .build()

    /**
     * Unlike the other host components this one takes the application directly and uses build()
     * rather than create(); it does not depend on uploadComponent.
     */
    override fun createCardOptionsComponent(): CardOptionsComponent =
        DaggerCardOptionsHostComponent
            .builder()
            .authComponent(getAuthComponent())
            .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .spotlightSessionComponent(SpotlightSessionComponentHolder.getSpotlightSessionComponent(this))
            .socialComponent(SocialComponentHolder.getSocialComponent(this))
            .application(this)
            .build()
            .cardOptionsComponentBuilder()
            .build()

    /**
     * Builds a new injector on every call from the upload component.
     */
    override fun createUploadServiceInjector(): UploadServiceInjector =
        uploadComponent
            .uploadServiceInjectorBuilder()
            .build()

    /**
     * Each call builds a new notifications host component from the shared components; it requires
     * uploadComponent.
     */
    override fun createNotificationsComponent(): NotificationsComponent =
        DaggerNotificationsHostComponent
            .builder()
            .coreComponent(getBaseComponent())
            .mediaComponent(MediaComponentHolder.getMediaComponent(this))
            .authComponent(getAuthComponent())
            .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .uploaderComponent(uploadComponent)
            .spotlightSessionComponent(SpotlightSessionComponentHolder.getSpotlightSessionComponent(this))
            .routerComponent(RouterDaggerCreator.create(this))
            .userComponent(UserComponentHolder.getUserComponent(this))
            .create()
            .notificationsComponentBuilder()
            .build()

    /**
     * Each call asks the container for a fresh fragment component tied to the current
     * uploadComponent, then builds its injector.
     */
    override fun createFragmentInjector(): FragmentInjector =
        uploaderComponentContainer
            .createFragmentComponent(uploadComponent)
            .fragmentInjectorBuilder()
            .build()

    /**
     * Built on the first call and reused afterwards; the isInitialized check is what keeps later
     * calls from rebuilding it.
     */
    override fun provideLunaComponent(): LunaComponent {
        if (!::lunaComponent.isInitialized) {
            lunaComponent = DaggerLunaComponent
                .builder()
                .authComponent(getAuthComponent())
                .playbackComponent(PlaybackComponentHolder.getPlaybackComponent(this))
                .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
                .application(this)
                .appName(resources.getString(R.string.app_name))
                .appVersion("2.2376.0 (265233)-release")
                .debug(isDebuggable())
                .featureFlags(flagCache)
                .build()
        }
        return lunaComponent
    }

    /**
     * Each call builds a new single-card host component; it needs neither uploadComponent nor the
     * router.
     */
    override fun createSingleCardComponent(): SingleCardComponent =
        DaggerSingleCardHostComponent
            .builder()
            .authComponent(
                getAuthComponent()
            ).configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .socialComponent(SocialComponentHolder.getSocialComponent(this))
            .userComponent(UserComponentHolder.getUserComponent(this))
            .coreComponent(getBaseComponent())
            .mediaComponent(MediaComponentHolder.getMediaComponent(this))
            .spotlightSessionComponent(SpotlightSessionComponentHolder.getSpotlightSessionComponent(this))
            .localeComponent(DataComponentHolder.getDataComponent(this))
            .create()
            .singleCardComponentBuilder()
            .build()

    /**
     * Each call builds a new profile host component, with the caller's dependencies plugged in as
     * the profile fragment component; it requires uploadComponent.
     */
    override fun createProfileComponent(fragmentComponent: SocialFeatureDependencies): ProfileComponent =
        DaggerProfileHostComponent
            .builder()
            .coreComponent(getBaseComponent())
            .authComponent(getAuthComponent())
            .userComponent(UserComponentHolder.getUserComponent(this))
            .profileFragmentComponent(fragmentComponent)
            .uploaderComponent(uploadComponent)
            .create()
            .profileComponentBuilder()
            .build()

    /**
     * Each call builds a new watch component whose view module is created from the caller's
     * identifier, fragment manager, container id and route; a new player session component is
     * created each time too.
     */
    override fun createWatchFragmentInjector(
        lunaIdentifier: LunaIdentifier,
        childFragmentManager: FragmentManager,
        lunaViewContainer: Int,
        customRoute: String
    ): WatchFragmentInjector {
        // credentialsComponent reads the lateinit authenticationComponent, so this throws if
        // called before initialiseUploaderComponents.
        return DaggerWatchComponent.builder()
            .application(this)
            .authComponent(getAuthComponent())
            .routerComponent(RouterDaggerCreator.create(this))
            .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .credentialsComponent(authenticationComponent)
            .playerSessionComponent(DaggerPlayerSessionComponent.create())
            .spotlightSessionComponent(SpotlightSessionComponentHolder.getSpotlightSessionComponent(this))
            .lunaViewModule(
                LunaModules.createViewModule(
                    lunaIdentifier,
                    this,
                    childFragmentManager,
                    lunaViewContainer,
                    customRoute
                )
            )
            .lunaSdkModule(LunaModules.createSdkModule(this))
            .networkComponent(NetworkComponentHolder.getNetworkComponent(this))
            .build()
            .watchFragmentInjectorBuilder()
            .build()
    }

    /**
     * Shares its name with the credentials component field; it returns a new navigator built from
     * that field on each call.
     */
    override fun authenticationComponent(): CredentialsNavigator {
        return authenticationComponent.credentialsNavigatorBuilder().build()
    }

    /**
     * Called only by baseComponentLazy, so the network, core module and configurations wiring
     * happens once, at first core component access.
     */
    private fun createConfigurationsComponentBuilder(): core.CoreComponent.Builder {
        return DaggerCoreComponent.builder()
            .setNetworkComponent(NetworkComponentHolder.getNetworkComponent(this))
            .coreModule(CoreModule(this))
            .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
    }

    /**
     * The getter builds a new configuration on each read, and it reads uploadComponent, so
     * WorkManager must not request it before onCreate has set up the uploader components.
     */
    override val workManagerConfiguration: Configuration
        get() {
            // The delegating factory asks each added factory in turn; only the storage upload
            // factory is added here.
            val workerFactory = CompositeWorkerFactory()
            workerFactory.addFactory(
                StorageUploadWorkerFactory(
                    uploadComponent.fileUploader(),
                    uploadComponent.uploadEventLogger()
                )
            )

            // Outside debuggable builds the minimum logging level is left at WorkManager's
            // default.
            val builder = Configuration.Builder()
            if (isDebuggable()) {
                builder.setMinimumLoggingLevel(Log.DEBUG)
            }
            return builder.setWorkerFactory(workerFactory).build()
        }

    /**
     * Used only by uploadDataComponentLazy, so this builder runs once.
     */
    private fun createUploadDataComponentBuilder(): UploadDataComponent.Builder =
        DaggerUploadDataComponent
            .builder()
            .setComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .setContext(applicationContext)

    /**
     * Starts the Firebase ID lookup on the IO dispatcher and discards the result; the call also
     * forces the auth component if it is not built yet.
     */
    private fun eagerLoadInstallationInstance() {
        GlobalScope.launch(Dispatchers.IO) {
            getAuthComponent().getFirebaseIdUseCase().getFirebaseId()
        }
    }

    /**
     * Each of these three accessors forces its lazy value on first call and returns the same
     * instance afterwards.
     */
    override fun getAuthComponent(): AuthComponent = authComponentLazy.value
    private fun getBaseComponent(): CoreComponent = baseComponentLazy.value
    override fun getUploadDataComponent(): UploadDataComponent = uploadDataComponentLazy.value

    /**
     * The component is initialised and registered with BrazeInitializer here, but started only
     * later, in initialiseRemoteConfigAndBraze.
     */
    private fun createBrazeComponent() = run {
        BrazeComponentFactory(
            ConfigurationsComponentHolder.getConfigurationComponent(this@App),
            getAuthComponent(),
            getBaseComponent(),
            this@App
        ).create().also {
            it.initialise()
            BrazeInitializer.register(this@App)
        }
    }

    /**
     * The debug tree and Braze debug logging are added only in debuggable builds, while the
     * Crashlytics tree is planted in every build.
     */
    private fun initialiseLogging() {
        if (isDebuggable()) {
            Logger.plant(Logger.DebugTree())
            BrazeInitializer.enableDebugLogging()
        }

        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        Logger.plant(CrashlyticsTree(firebaseCrashlytics))

        eagerLoadInstallationInstance()
    }

    /**
     * Registers the consent receiver with a consent module built on this application.
     */
    private fun initialiseModules() {
        ConsentReceiverRegistrar().register(this, ConsentModule(this))
    }

    /**
     * The Braze component is created on the calling thread, but start runs on the default
     * dispatcher only after fetchConfig has returned, so Braze starts after the config fetch
     * completes.
     */
    private fun initialiseRemoteConfigAndBraze() {
        val remoteConfigRefresher = RemoteConfigRefresher(environmentManager, remoteConfigWrapper)
        val brazeComponent = createBrazeComponent()

        GlobalScope.launch(Dispatchers.Default) {
            remoteConfigRefresher.fetchConfig()
            brazeComponent.start()
        }
    }

    /**
     * The configuration is loaded from the app's own settings and gets the plugin from
     * BugsnagPluginFactory before Bugsnag starts.
     */
    private fun initialiseBugsnag() {
        Bugsnag.start(this, BugsnagConfiguration.load(this).apply {
            addPlugin(BugsnagPluginFactory.create())
        })
    }

    private fun initialiseInjector() {
        AppComponents.builder()
            .configurationsComponent(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .build()
            .inject(this)
    }

    /**
     * Applies only in debuggable builds and flags disk reads, disk writes and network use on the
     * thread, plus leaked SQLite and closable objects, which are logged.
     */
    private fun enableStrictMode() {
        if (isDebuggable()) {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .build()
            )
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .build()
            )
        }
    }

    /**
     * Sets up the cast controller with a remote config reader, so it depends on
     * remoteConfigWrapper having been injected.
     */
    private fun initialiseNetworking() {
        CastController(RemoteConfigReaderImpl(remoteConfigWrapper)).initCast(this)
    }

    /**
     * Passing getUploadDataComponent here is what forces the upload data component whenever the
     * auth component is built.
     */
    private fun accessMainComponentBuilder(): Components.Builder {
        return Components
            .builder()
            .authModule(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .dataModule(DataComponentHolder.getDataComponent(this))
            .networkModule(getUploadDataComponent())
            .contextModule(FirebaseAuthModule(applicationContext))
            .routerModule(RouterDaggerCreator.create(this))
    }

    /**
     * The order is fixed: the container needs the core and auth components, the upload component
     * comes from the container, and the uploader feature component is derived from the upload
     * component.
     */
    private fun initialiseUploaderComponents() {
        authenticationComponent = DaggerCredentialsComponent
            .builder()
            .authModule(ConfigurationsComponentHolder.getConfigurationComponent(this))
            .dataModule(DataComponentHolder.getDataComponent(this))
            .networkModule(RouterDaggerCreator.create(this))
            .cacheModule(FirebaseAuthModule(applicationContext))
            .create()

        uploaderComponentContainer = DefaultUploaderComponentContainer(
            this,
            getBaseComponent(),
            getAuthComponent(),
            SpotlightSessionComponentHolder.getSpotlightSessionComponent(this),
            ConfigurationsComponentHolder.getConfigurationComponent(this),
            AnalyticsComponentFactory().create(this),
            DataComponentHolder.getDataComponent(this),
            getUploadDataComponent(),
            RouterDaggerCreator.create(this)
        )

        // Later calls to createFragmentInjector pass this same instance back to the container.
        uploadComponent = uploaderComponentContainer.createUploadComponent()
        uploaderFeatureComponent = uploaderComponentContainer.createUploaderFeatureComponent(uploadComponent)
    }
}
