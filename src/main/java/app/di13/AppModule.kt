/*
 * Declares, in one Koin module, how the app's use cases, repositories, mappers and platform
 * adapters are built, so that consumers ask the container for a type instead of constructing it.
 * Nothing is created when the module loads: each lambda runs only when its type is requested, and
 * it resolves its own constructor arguments through further lookups, so one request can build a
 * whole chain of objects. Most entries are factories that build a fresh object per request, while
 * a few are singles shared by every consumer. Several implementations are registered only under an
 * interface, and two session updaters are told apart by name qualifiers.
 */
package app.di13

import app.auth8.CheckAuthStateUseCase
import app.auth8.GetAuthTokenUseCase
import app.auth8.GetCurrentUserUseCase
import app.auth8.AuthUseCaseImpl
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
import app.billing.BillingContract
import app.billing.InAppPurchaseContract
import app.billing.PricePlanSelectionContract
import app.billing.PricePlanSelectionProviderContract
import app.billing.PricePlanSelectionReaderContract
import app.billing.PricePlanSelectionStoreContract
import app.usecase2.ConfigUseCase
import app.usecase2.PlaybackInfoRepository
import entitlements.CheckUserEntitlementsUseCase
import entitlements.EntitlementsCoordinator
import entitlements.GetUserSubscriptionsUseCase
import entitlements.UserSubscriptionsHolder
import app.errors5.LunaErrorMapper
import app.errors5.ErrorHandler as PlaybackErrorHandler
import app.errors5.PlaybackMetadataBuilder
import app.errors5.SonicErrorMapper
import app.favorites.FavoriteCacheFetcher
import app.favorites.FavoriteFetcher
import app.favorites.FavoriteRepositoryHolder
import featureflags.GetFeatureFlagsUseCase
import app.language3.AudioLanguageProvider
import app.language3.LanguageRepositoryHolder
import app.language3.LanguageUpdater
import app.language3.SetUserLanguageUseCase
import app.language3.UserLanguageSyncer
import app.language3.UserLanguageUseCase
import app.briberen.BribeRenRepository
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import app.presentation.SuspendRealmHandler
import app.repository.ClientsArgsRepository
import sonic.session.SessionUpdater
import sonic.session.SonicSessionUpdater
import sonic.session.LabsSessionUpdater
import app.clientconfig.LabsClientHolder
import app.luna.mapper.LunaArgsMapper
import app.locale.LabelProvider
import device.UserAgentProvider
import network.HttpClient
import network.PlayerPreferencesClient
import app.language3.SonicLanguageUpdater
import app.showvideo.UserNameProviderImpl
import app.showvideo.UserSubscriptionsLoader
import player.preferences.CachedPlayerPreferencesRepository
import app.showvideo.UserAttributesRepository
import app.showvideo.UpdateUserDataUseCaseImpl
import entitlements.GetUserSubscriptionsUseCaseImpl
import entitlements.CheckUserEntitlementsUseCaseImpl
import app.billing.IapBillingHolder
import app.territory.HomeTerritoryHintInteractor
import app.territory.HomeTerritoryHintProvider
import app.territory.BootstrapInteractor
import app.territory.TerritoryOptionsInteractor
import app.billing.PricePlanSelectionSource
import app.billing.PricePlanSelectionProvider
import app.billing.PricePlanSelectionStore
import app.billing.PricePlanSelectionReader
import app.showvideo.UserRepositoryImpl
import app.billing.InAppPurchaseAdapter
import app.pagedata.PageItemsPaginationLoader
import app.pip2.PipDisabler
import app.pip2.PipEnabler
import app.pip2.PipStateChecker
import app.playback3.PlaybackSourceFactory
import player.preferences.PlayerAttributesMapper
import player.preferences.PlayerNamespace
import player.preferences.PlayerPreferencesCache
import player.preferences.PlayerPreferencesNetworkRepository
import player.preferences.PlayerPreferencesRepository
import app.presentation.LoginRepository
import app.presentation.NextVideosViewModel
import app.profile.ArticleUseCase
import app.profile.BookmarkUseCase
import app.profile.CommentUseCase
import app.profile.FavoriteUseCase
import app.profile.QualifiedSource
import app.profile.UserDataSourceImpl
import app.realm.RealmArgsLoader
import app.realm.RealmArgsProvider as RealmProvider
import app.realm.RealmArgsSource
import app.realm.RealmArgsLoaderImpl
import evtevel.EvteVelFactory
import app.territory.BootstrapContract
import app.territory.GetHomeTerritoryHintUseCase
import app.territory.GetTerritoryOptionsUseCase
import app.territory.HomeTerritoryHintProviderContract
import app.usecase2.BottomMenuUseCase
import app.usecase2.CastConnectionMetadataFactory
import app.usecase2.CollectionUseCase
import app.device2.DeviceCapabilities
import app.device2.DeviceInfoProvider
import app.usecase2.FilteredPageFetcher
import app.usecase2.LinkUseCase
import app.usecase2.MetaDataUseCase
import app.usecase2.NextVideosUseCase
import app.usecase2.PageFetcher
import app.usecase2.PageRefreshUseCase
import app.usecase2.PlaybackRequestUseCase
import app.usecase2.SonicAccountUseCase
import app.usecase2.SonicCatalogUseCase
import app.usecase2.SonicChannelUseCase
import app.usecase2.SonicMetaUseCase
import app.usecase2.SonicPlaybackUseCase
import app.usecase2.SonicProfileUseCase
import app.usecase2.SonicSessionUseCase
import app.usecase2.SonicStreamUseCase
import app.usecase2.SonicVideoUseCase
import app.usecase2.UpdatesUseCase
import app.usecase2.VideoUseCase
import app.showvideo.GetUserSubscriptionStatusUseCase
import app.showvideo.GetUserUseCase
import app.showvideo.LoginStateObserver
import app.showvideo.PartnerAttributesProvider
import app.showvideo.ShowVideoFetcher
import app.showvideo.SonicRepositoryHolder
import app.showvideo.SonicRepositoryClient as SonicRepositoryHolderE
import app.showvideo.SonicRepositoryHolderL
import app.showvideo.SonicRepositoryHolderZ
import app.showvideo.SonicRepositoryWrapper
import app.showvideo.UpdateUserDataUseCase
import app.showvideo.UserAttributesContract
import app.showvideo.UserCacheClearer
import app.showvideo.UserDataProvider
import app.showvideo.UserIdProvider
import app.showvideo.UserInfoFetcher
import app.showvideo.UserNameProvider
import app.showvideo.UserStorageHolder
import app.showvideo.UserStorageHolderM
import app.showvideo.UserTokenProvider
import player.userdata.PlayerUserAttributesUpdater
import player.userdata.PlayerUserDataDeleter
import player.userdata.PlayerUserDataQuery

// Koin module with the app's factories and singletons.
val appModule = module {
  // Definitions are lazy and keyed by type, so their order in this block does not matter. A
  // missing definition for any get() here surfaces only at runtime, as a Koin resolution error
  // when that chain is first resolved, not as a compile error.
  factory { BottomMenuUseCase(get(), get(), get()) }
  factory { PlaybackRequestUseCase(get(), get()) }
  factory { DeviceCapabilities(get()) }
  factory { DeviceInfoProvider(get(), get()) }
  // As a single, ConfigUseCase is built once on first request and then shared. Its own argument is
  // resolved only that one time, so even a factory-provided dependency stays fixed for the
  // lifetime of the container.
  single { ConfigUseCase(get()) }
  single { PlaybackInfoRepository(get()) }
  // The explicit type argument picks the single registered just above, so every
  // PlaybackSourceFactory built here shares one PlaybackInfoRepository. Its other three arguments
  // are new instances wherever their definitions are factories.
  factory { PlaybackSourceFactory(get<PlaybackInfoRepository>(), get(), get(), get()) }
  // The get() call infers its type from the matching constructor parameter, so
  // arguments are matched by type, not by position. Adding or reordering a constructor parameter
  // needs only a definition for that type somewhere in the container. Parameters of the same type
  // each get their own instance if that type is a factory.
  factory {
    FilteredPageFetcher(
      get()
    )
  }
  factory { PageFetcher(get()) }
  factory { LinkUseCase(get()) }
  factory { CollectionUseCase(get(), get()) }
  factory { LanguageRepositoryHolder(get()) }
  // This is registered only under LanguageUpdater, so a request for SonicLanguageUpdater by its
  // concrete class finds no definition. The same holds for every factory<T> and single<T> binding
  // below.
  factory<LanguageUpdater> { SonicLanguageUpdater(get(), get()) }
  factory { MetaDataUseCase(get()) }
  factory { UserTokenProvider(get()) }
  factory { UserStorageHolder(get()) }
  factory { UserStorageHolderM(get()) }
  factory<UserNameProvider> { UserNameProviderImpl(get()) }
  factory { SonicRepositoryWrapper(get()) }
  factory { PartnerAttributesProvider(get(), get()) }
  factory { LoginStateObserver(get(), get(), get()) }
  factory { SonicSessionUseCase(get()) }
  factory { ShowVideoFetcher(get()) }
  factory { UserInfoFetcher(get(), get(), get(), get(), get(), get()) }
  factory { UserIdProvider(get()) }
  factory<GetUserSubscriptionStatusUseCase> { UserSubscriptionsLoader(get(), get()) }
  factory { UserDataProvider(get()) }
  factory { UserLanguageUseCase(get(), get()) }
  factory { LoginRepository(get(), get(), get()) }
  factory { LogoutUseCase(get()) }
  factory { GetCurrentUserUseCase(get()) }
  factory { ObserveUserUseCase(get()) }
  factory { RegisterUseCase(get(), get()) }
  factory { SignInUseCase(get(), get()) }
  factory { SignUpUseCase(get(), get()) }
  factory { BribeRenRepository(get()) }
  factory { SaveAuthTokenUseCase(get()) }
  factory { GetAuthTokenUseCase(get()) }
  factory { SonicVideoUseCase(get()) }
  factory { UserCacheClearer(get()) }
  factory { CastConnectionMetadataFactory(get(), get(), get()) }
  // No-argument factories still yield a new instance per request, so any state inside
  // SonicErrorMapper or PlaybackMetadataBuilder is never shared between consumers.
  factory { SonicErrorMapper() }
  factory { PlaybackMetadataBuilder() }
  factory { SonicStreamUseCase(get()) }
  factory { SonicPlaybackUseCase(get()) }
  factory { SonicMetaUseCase(get()) }
  factory { PurchaseUseCase(get(), get(), get(), get()) }
  factory { UserLanguageSyncer(get(), get(), get(), get()) }
  factory { SetUserLanguageUseCase(get()) }
  factory { AudioLanguageProvider(get()) }
  factory { PlayerNamespace(get()) }
  factory { PlayerAttributesMapper() }
  factory { PlayerUserAttributesUpdater(get()) }
  factory { PlayerUserDataQuery(get()) }
  factory { PlayerUserDataDeleter(get()) }
  factory { PlayerPreferencesNetworkRepository(get(), get()) }
  factory { PlayerPreferencesCache(get()) }
  factory<PlayerPreferencesRepository> { CachedPlayerPreferencesRepository(get(), get(), get()) }
  factory<UserAttributesContract> { UserAttributesRepository(get(), get(), get(), get(), get()) }
  factory { EvteVelFactory(get()) }
  factory { CheckAuthStateUseCase(get()) }
  factory { FavoriteFetcher(get()) }
  factory { FavoriteRepositoryHolder(get()) }
  factory { FavoriteCacheFetcher(get()) }
  // UpdatesUseCase is a single with no arguments, so it is one object for the whole container, and
  // any state it keeps is seen by every consumer.
  single { UpdatesUseCase() }
  factory { VideoUseCase(get()) }
  factory { SonicCatalogUseCase(get()) }
  factory { NextVideosUseCase(get()) }
  // PlaybackErrorHandler is an import alias for ErrorHandler, so this single is keyed by
  // ErrorHandler. An alias is only a local name and adds no separate type.
  single { PlaybackErrorHandler() }
  single { LunaErrorMapper() }
  // Being a single, this NextVideosViewModel is one object for every consumer that resolves it
  // from the container. The dependency passed in is resolved once, when the object is first built.
  single { NextVideosViewModel(get()) }
  factory { CommentUseCase(get()) }
  factory { BookmarkUseCase(get()) }
  factory { FavoriteUseCase(get()) }
  factory { ArticleUseCase(get()) }
  factory { SonicRepositoryHolder(get()) }
  factory { SonicProfileUseCase(get()) }
  // This definition is keyed by SonicRepositoryClient, the type behind the alias.
  factory { SonicRepositoryHolderE(get()) }
  factory<UpdateUserDataUseCase> { UpdateUserDataUseCaseImpl(get(), get()) }
  factory<GetUserSubscriptionsUseCase> { GetUserSubscriptionsUseCaseImpl(get()) }
  factory { SonicRepositoryHolderZ(get()) }
  factory { SonicRepositoryHolderL(get()) }
  factory { EntitlementsCoordinator(get(), get()) }
  factory<CheckUserEntitlementsUseCase> { CheckUserEntitlementsUseCaseImpl(get(), get()) }
  single { PageRefreshUseCase(get()) }
  // IapBillingHolder is one shared instance, reachable only through BillingContract, so every
  // billing consumer works against the same object.
  single<BillingContract> { IapBillingHolder(get()) }
  factory { SonicChannelUseCase(get()) }
  // One holder is shared by all resolvers, so whatever it stores is visible to each of them.
  single { UserSubscriptionsHolder(get()) }
  factory { PageItemsPaginationLoader(get(), get(), get()) }
  factory<QualifiedSource> { UserDataSourceImpl(get()) }
  factory<GetHomeTerritoryHintUseCase> { HomeTerritoryHintInteractor(get()) }
  factory<HomeTerritoryHintProviderContract> { HomeTerritoryHintProvider(get()) }
  factory<BootstrapContract> { BootstrapInteractor(get()) }
  factory<GetTerritoryOptionsUseCase> { TerritoryOptionsInteractor(get()) }
  // RealmProvider is an alias for RealmArgsProvider, and it is exposed only as RealmArgsSource.
  factory<RealmArgsSource> { RealmProvider(get()) }
  factory<RealmArgsLoader> { RealmArgsLoaderImpl(get()) }
  // The realm step of LunaSdk.init: the Luna args as client params (the user agent and device labels fill
  // the blanks) go to the session updaters.
  factory<SuspendRealmHandler> { ClientsArgsRepository(get(named("sonic")), get(named("labs")), get(), get()) }
  // The qualifier strings must match the named(...) lookups in ClientsArgsRepository's definition
  // exactly. A request for SessionUpdater without a qualifier matches neither of these two
  // definitions.
  factory<SessionUpdater>(named("sonic")) { SonicSessionUpdater(get(), get(), get(), get(), get()) }
  factory<SessionUpdater>(named("labs")) { LabsSessionUpdater(get(), get(), get()) }
  single { LabsClientHolder() }
  factory { LunaArgsMapper(get()) }
  // androidContext() works only if the Koin application was started with an Android context.
  // Otherwise this lookup throws when a LabelProvider is first requested.
  factory<LabelProvider> { UserAgentProvider(androidContext()) }
  // Every get() for HttpClient resolves to PlayerPreferencesClient, since it is the only
  // HttpClient binding in this module.
  factory<HttpClient> { PlayerPreferencesClient(get(), get()) }
  // The empty object body compiles only because GetFeatureFlagsUseCase has no abstract members, so
  // consumers get the interface's default behaviour. Each request still creates a new anonymous
  // instance.
  factory<GetFeatureFlagsUseCase> { object : GetFeatureFlagsUseCase {} }
  // AuthUseCaseImpl is visible to consumers only as LoginWithGoogleOAuthTokenUseCase.
  factory<LoginWithGoogleOAuthTokenUseCase> { AuthUseCaseImpl(get()) }
  // Four price plan selection contracts are each bound to their own implementation class. Each
  // request gives a new object, so the container shares nothing between them except what their own
  // arguments share.
  factory<PricePlanSelectionContract> { PricePlanSelectionSource(get()) }
  factory<PricePlanSelectionProviderContract> { PricePlanSelectionProvider(get()) }
  factory<PricePlanSelectionStoreContract> { PricePlanSelectionStore(get()) }
  factory<PricePlanSelectionReaderContract> { PricePlanSelectionReader(get()) }
  factory<GetUserUseCase> { UserRepositoryImpl(get()) }
  factory<InAppPurchaseContract> { InAppPurchaseAdapter(get()) }
  factory { SonicAccountUseCase(get()) }
  factory { ResetPasswordUseCase(get()) }
  factory { RefreshSessionUseCase(get()) }
  // PipDisabler, PipEnabler and PipStateChecker are separate factories, so each request builds a
  // new object. They are tied together only through the dependencies they resolve.
  factory { PipDisabler(get()) }
  factory { PipEnabler(get()) }
  factory { PipStateChecker(get()) }
}
