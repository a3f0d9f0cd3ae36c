/*
 * Declares the Koin modules that wire the app's platform services, content and auth features,
 * Sonic session stack, picture-in-picture and locale handling. Each block binds a type to a
 * constructor call whose arguments are resolved by type with get(). A factory builds a new
 * instance on every resolution, while a single builds one instance on first request and reuses it
 * for the container's life. Singles such as UserStore, SonicRepository, UnitSignal and
 * UpdatesUseCase are the state shared between otherwise independent consumers. Each get() fails at
 * resolution time if no module loaded into the same container binds that type.
 */
package app.di11

import app.analytics2.SearchEventHandler as AnalyticsTracker
import app.briberen.BribeRenRepository
import android.os.Build
import clientconfig.ClientConfig
import scope.ScopeProvider as DispatcherProvider
import app.favorites.FavoriteCacheFetcher
import app.favorites.FavoriteFetcher
import app.favorites.FavoriteRepositoryHolder
import app.feature.ArticleFeature
import app.feature.AuthFeature
import app.feature.CastFeature as CastConnectionFeature
import app.feature.CatalogFeature as ContentFeature
import app.feature.TerritoryFeature
import app.language3.LanguageRepositoryHolder
import app.device2.AppRestarter as ActivityLifecycleAdapter
import app.device2.LunaSanityChecker as ActivityLifecycleTracker
import api.RealmRepository
import app.auth8.AuthUseCaseImpl
import app.auth8.CheckAuthStateUseCase
import app.auth8.GetAuthTokenUseCase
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
import app.pip.PipController
import app.pip.PipControllerImpl
import app.pip2.PipDisabler
import app.pip2.PipEnabler
import app.pip2.PipStateChecker
import app.showvideo.UserCacheClearer
import app.usecase2.BottomMenuUseCase
import pip.PipSettingsStore
import pip.PipSettingsStoreImpl
import app.clientconfig.AdobeTokenHandler
import app.clientconfig.LunaConfigStore
import app.clientconfig.SonicClientHolder
import app.clientconfig.SonicRepository
import app.clientconfig.SonicRetryPredicate
import app.clientconfig.TokenHandler
import app.debug.isDebuggable
import app.errors5.LunaErrorMapper
import app.errors5.SonicErrorMapper
import app.presentation.LoginRepository
import app.presentation.SessionSource
import app.repository.CachedUserRepository
import app.repository.LoginUserRepository
import app.session.AnonymousTokenParser
import app.session.SessionTokenStore
import app.session.UserSessionStore
import app.session5.UserStore
import app.session5.UserStoreImpl
import app.showvideo.LoginStateObserver
import app.showvideo.PartnerAttributesProvider
import app.showvideo.UserInfoFetcher
import app.showvideo.UserNameProvider
import app.showvideo.UserNameProviderImpl
import app.sonic.log.SonicMetaStore
import app.sonic.log.StringSetting
import app.sonic.log.StringStore
import app.sonic.transform.LunaErrorMapTransformer
import app.sonic.transform.SonicApiCallTransformer
import app.sonic.transform.SonicRepositoryTransformers
import app.sonic.transform.SonicTokenTransformer
import app.user.SUserMapper
import entitlements.CheckUserEntitlementsUseCase
import entitlements.CheckUserEntitlementsUseCaseImpl
import org.koin.android.ext.koin.androidContext
import sonic.session.AuthenticationDataSource
import vellalio.LunaConfigAccessor
import vellalio.VellaLioRepository
import app.language3.LanguageUpdater
import app.language3.SonicLanguageUpdater
import app.language3.UserLanguageSyncer
import app.language3.UserLanguageUseCase
import app.locale.LocaleProvider
import device.LocaleProvider as DeviceLocaleProvider
import org.koin.dsl.module
import playback.PlaybackRepository
import playback.PlaybackRepositoryImpl
import region.TerritoryDetector
import util.signal.UnitSignal
import app.showvideo.ShowVideoFetcher
import app.showvideo.SonicRepositoryHolder
import app.usecase2.CollectionUseCase
import app.usecase2.FilteredPageFetcher
import app.usecase2.LinkUseCase
import app.usecase2.NextVideosUseCase
import app.usecase2.PageRefreshUseCase
import app.usecase2.SonicAccountUseCase
import app.usecase2.SonicCatalogUseCase
import app.usecase2.SonicPlaybackUseCase
import app.usecase2.SonicProfileUseCase
import app.usecase2.SonicSessionUseCase
import app.usecase2.SonicStreamUseCase
import app.usecase2.UpdatesUseCase
import app.usecase2.VideoUseCase

val platformModule = module {
    // The anonymous object overrides nothing, so it relies entirely on DispatcherProvider's
    // default members, and a new instance is made for each request.
    factory<DispatcherProvider> { object : DispatcherProvider {} }
    // The three constructor arguments are resolved by their parameter types, so each needs a
    // matching binding somewhere in the loaded modules.
    single { ActivityLifecycleAdapter(get(), get(), get()) }
    single { ActivityLifecycleTracker(get(), get()) }
    single<PlaybackRepository> { PlaybackRepositoryImpl() }
    // One signal for the whole container: LunaSdk fires it, LunaSanityChecker and
    // BribeRenRepository observe the same instance.
    single { UnitSignal() }
    // A factory, so each consumer gets its own repository, though the get() here still resolves
    // the single UnitSignal above.
    factory { BribeRenRepository(get()) }
    // Binding a bare Int means any get<Int>() in the container resolves to the SDK level, which is
    // read once on first request and then reused.
    single<Int> { Build.VERSION.SDK_INT }
}

/**
 * The definitions come from running the ApiModule declaration block, not from an inline lambda.
 */
val analyticsModule = module(moduleDeclaration = ApiModule)

/**
 * The definitions come from running the CoreModule declaration block.
 */
val deviceModule = module(moduleDeclaration = CoreModule)

/**
 * Declares nothing, so loading it adds no bindings.
 */
val storageModule = module {
}

val serviceModule = module {
}

val realtimeModule = module {
}

val networkModule = module {
    // As a single, ContentFeature resolves its nineteen dependencies once, so the factory-scoped
    // use cases it receives stay fixed for the container's life.
    single {
        // Dependencies are resolved in this order; the constructor takes them in a different one.
        val collectionUseCase: CollectionUseCase = get()
        val filteredPageFetcher: FilteredPageFetcher = get()
        val nextVideosUseCase: NextVideosUseCase = get()
        val languageRepositoryHolder: LanguageRepositoryHolder = get()
        val favoriteCacheFetcher: FavoriteCacheFetcher = get()
        val favoriteFetcher: FavoriteFetcher = get()
        val favoriteRepositoryHolder: FavoriteRepositoryHolder = get()
        val pageRefreshUseCase: PageRefreshUseCase = get()
        val sonicAccountUseCase: SonicAccountUseCase = get()
        val sonicSessionUseCase: SonicSessionUseCase = get()
        val sonicPlaybackUseCase: SonicPlaybackUseCase = get()
        val sonicProfileUseCase: SonicProfileUseCase = get()
        val sonicRepositoryHolder: SonicRepositoryHolder = get()
        val sonicCatalogUseCase: SonicCatalogUseCase = get()
        val sonicStreamUseCase: SonicStreamUseCase = get()
        val linkUseCase: LinkUseCase = get()
        val showVideoFetcher: ShowVideoFetcher = get()
        val updatesUseCase: UpdatesUseCase = get()
        val videoUseCase: VideoUseCase = get()
        // The arguments are positional, so they must follow the constructor's parameter order; the
        // typed locals let the compiler reject a swap between two different types.
        ContentFeature(
            collectionUseCase,
            sonicStreamUseCase,
            sonicPlaybackUseCase,
            languageRepositoryHolder,
            favoriteFetcher,
            favoriteRepositoryHolder,
            favoriteCacheFetcher,
            nextVideosUseCase,
            updatesUseCase,
            sonicProfileUseCase,
            videoUseCase,
            sonicCatalogUseCase,
            sonicRepositoryHolder,
            sonicSessionUseCase,
            linkUseCase,
            filteredPageFetcher,
            showVideoFetcher,
            pageRefreshUseCase,
            sonicAccountUseCase,
        )
    }
}

val featureModule = module {
    // Picture-in-picture setting, the bottom menu and the cache clearing that the Luna screens'
    // view models take.
    factory<PipSettingsStore> { PipSettingsStoreImpl(get()) }
    // PipControllerImpl is registered only under PipController, so asking for the implementation
    // type does not resolve.
    factory<PipController> { PipControllerImpl(get()) }
    factory { PipStateChecker(get()) }
    factory { PipEnabler(get()) }
    factory { PipDisabler(get()) }
    // The three arguments are resolved by parameter type, and each call builds a fresh
    // BottomMenuUseCase.
    factory { BottomMenuUseCase(get(), get(), get()) }
    factory { ShowVideoFetcher(get()) }
    // Works only while SessionSource is bound to CachedUserRepository, as in sessionModule; any
    // other binding would throw ClassCastException when the clearer is resolved. Because
    // SessionSource is a factory, the clearer gets its own CachedUserRepository instance.
    factory { UserCacheClearer(get<SessionSource>() as CachedUserRepository) }
    // The content use cases behind ContentFeature and the Luna pages, each over the Sonic
    // repository. UpdatesUseCase is a single, so every page sees the same item updates.
    factory { CollectionUseCase(get(), get()) }
    factory { FilteredPageFetcher(get()) }
    factory { NextVideosUseCase(get()) }
    factory { LanguageRepositoryHolder(get()) }
    factory { FavoriteCacheFetcher(get()) }
    factory { FavoriteFetcher(get()) }
    factory { FavoriteRepositoryHolder(get()) }
    factory { PageRefreshUseCase(get()) }
    factory { SonicAccountUseCase(get()) }
    factory { SonicSessionUseCase(get()) }
    factory { SonicPlaybackUseCase(get()) }
    factory { SonicProfileUseCase(get()) }
    factory { SonicRepositoryHolder(get()) }
    factory { SonicCatalogUseCase(get()) }
    factory { SonicStreamUseCase(get()) }
    factory { LinkUseCase(get()) }
    single { UpdatesUseCase() }
    factory { VideoUseCase(get()) }
}

val reportModule = module {
    single {
        // The named arguments must match AuthFeature's constructor parameter names, and each of
        // the fourteen is resolved by that parameter's type from the auth and session modules.
        AuthFeature(
            observeUserLoginStateUseCase = get(),
            getUserLoginStateUseCase = get(),
            logoutUseCase = get(),
            restorePurchaseLoginUseCase = get(),
            userAnalyticsFeature = get(),
            linkDeviceUseCase = get(),
            lunaPreferences = get(),
            selteviaAuthenticationUseCase = get(),
            reCaptchaAuthenticationUseCase = get(),
            basicAuthenticationUseCase = get(),
            updateUserTokenUseCase = get(),
            loginWithGoogleOAuthTokenUseCase = get(),
            updateAdobeSubjectTokenUseCase = get(),
            getAdobeSubjectTokenUseCase = get(),
        )
    }
}

val notificationModule = module {
    // A factory, so every screen that asks for ArticleFeature gets a new one.
    factory { ArticleFeature(get()) }
}

val remoteConfigModule = module {
}

val billingModule = module {
    factory {
        // Built anew on each request, and its single dependency is resolved by the parameter's
        // type.
        CastConnectionFeature(
            getCastConnectionMetadataUseCase = get(),
        )
    }
}

val componentModule = module {
    // One tracker for the whole container, so every consumer reports through the same instance.
    single { AnalyticsTracker() }
}

val paymentModule = module {
}

val authModule = module {
    // getInstance() is called once, on first resolution, and later requests get that same object
    // from the container.
    single { ClientConfig.getInstance() }
    // Use cases that AuthFeature and AuthViewModel take, each over the login repository.
    factory { GetCurrentUserUseCase(get()) }
    factory { GetAuthTokenUseCase(get()) }
    factory { LogoutUseCase(get()) }
    // PurchaseUseCase is the only auth use case here that takes four dependencies.
    factory { PurchaseUseCase(get(), get(), get(), get()) }
    factory { CheckAuthStateUseCase(get()) }
    factory { SignInUseCase(get(), get()) }
    factory { RegisterUseCase(get(), get()) }
    factory { SignUpUseCase(get(), get()) }
    factory { SaveAuthTokenUseCase(get()) }
    // Registered only under the LoginWithGoogleOAuthTokenUseCase interface, so
    // get<AuthUseCaseImpl>() would not resolve.
    factory<LoginWithGoogleOAuthTokenUseCase> { AuthUseCaseImpl(get()) }
    factory { ResetPasswordUseCase(get()) }
    factory { RefreshSessionUseCase(get()) }
}

val coreModule = module {
}

val settingsModule = module {
    // Takes no arguments, and each request builds a new detector.
    factory { TerritoryDetector() }
    // A single, so the four territory functions are resolved once and shared by every caller of
    // TerritoryFeature.
    single<TerritoryFeature> {
        TerritoryFeature(
            getBoostrapInfo = get(),
            getHomeTerritoryHint = get(),
            setHomeTerritoryHint = get(),
            getTerritoryOptions = get(),
        )
    }
}

val sessionModule = module {
    // Login state, user name and user details that AppBootstrapper reads at start, with the Sonic
    // repository behind them. Stores that keep state in memory are singles, so every consumer
    // reads the same token, meta and user.
    factory { ObserveUserUseCase(get()) }
    // Each request builds a new LoginRepository, resolving its three dependencies by type.
    factory { LoginRepository(get(), get(), get()) }
    factory { SessionTokenStore(get(), get()) }
    factory { AnonymousTokenParser() }
    factory { UserSessionStore(get()) }
    // LoginRepository only holds this source and calls nothing on it.
    single<AuthenticationDataSource> { object : AuthenticationDataSource {} }
    factory<UserNameProvider> { UserNameProviderImpl(get()) }
    // The cached repository clears the in-memory user on logout and passes the rest to the login
    // repository.
    factory<SessionSource> { CachedUserRepository(get(), LoginUserRepository(get(), get(), get(), get())) }
    // Holds the current user in memory; being a single, a user written by one consumer is what
    // every other consumer reads.
    single<UserStore> { UserStoreImpl() }
    factory { SUserMapper() }
    // The seven dependencies are resolved once, so every Sonic use case and holder shares this
    // repository and its state.
    single { SonicRepository(get(), get(), get(), get(), get(), get(), get()) }
    single { SonicClientHolder() }
    // Runs on first resolution; androidContext() throws if the container was started without an
    // Android context, and the cache path places the repository's files under the app cache
    // directory.
    single { RealmRepository.create(androidContext().isDebuggable(), androidContext().cacheDir.path) }
    factory { SonicRepositoryTransformers(get(), get()) }
    // The nested Factory classes are what get registered here, with the transformers themselves
    // made from those factories.
    factory { SonicApiCallTransformer.Factory(get(), get()) }
    factory { SonicTokenTransformer.Factory(get()) }
    factory { SonicRetryPredicate(get(), get()) }
    factory { SonicErrorMapper() }
    factory { LunaErrorMapTransformer.Factory(get()) }
    factory { LunaErrorMapper() }
    // VellaLioRepository is bound only as SonicMetaStore, and as a single it shares one meta state
    // across all readers.
    single<SonicMetaStore> { VellaLioRepository(get(), get()) }
    factory { LunaConfigAccessor(get()) }
    factory { LunaConfigStore(get()) }
    // StringSetting and StringStore are separate bindings, so a request for each type returns a
    // different object.
    single<StringSetting> { TokenHandler() }
    single<StringStore> { AdobeTokenHandler() }
    // The six dependencies are resolved afresh on each request, so the fetcher holds no state
    // beyond the singles it receives.
    factory { UserInfoFetcher(get(), get(), get(), get(), get(), get()) }
    // CheckUserEntitlementsUseCaseImpl is reachable only through the CheckUserEntitlementsUseCase
    // interface.
    factory<CheckUserEntitlementsUseCase> { CheckUserEntitlementsUseCaseImpl(get(), get()) }
    factory { PartnerAttributesProvider(get(), get()) }
    factory { LoginStateObserver(get(), get(), get()) }
    // The user's language, synced after login and profile changes.
    factory { UserLanguageSyncer(get(), get(), get(), get()) }
    factory { UserLanguageUseCase(get(), get()) }
    // SonicLanguageUpdater is registered only as LanguageUpdater, so callers depend on the
    // interface.
    factory<LanguageUpdater> { SonicLanguageUpdater(get(), get()) }
    // The current locale is the one the app's language wrapper gave the process (LanguageContextWrapper sets the
    // default locale); NavigationActivity's content locale, set on the resources it shares with the app, is no app language.
    factory<LocaleProvider> {
        // Delegation forwards every LocaleProvider member to a new DeviceLocaleProvider except
        // getLocale. That method reads Locale.getDefault() on each call, so it picks up any later
        // change to the default locale.
        object : LocaleProvider by DeviceLocaleProvider(androidContext()) {
            override fun getLocale(): java.util.Locale = java.util.Locale.getDefault()
        }
    }
}

/**
 * Declares nothing, so loading it adds no bindings.
 */
val viewModule = module {
}
