/*
 * Supplies the Dagger bindings for the watch fragments' subcomponent. Eight view models go into a
 * map keyed by their class, and MapViewModelFactory is handed out wherever a
 * ViewModelProvider.Factory is requested. The companion's @Provides methods build everything else
 * from a few inputs: Context, EnvironmentManager, RemoteConfigReader, TrackerLogger,
 * BillingClientHelper and SonicTokenInterceptor. On these they layer preferences-backed stores,
 * Firestore and Sonic sources, use cases and trackers. No provider here carries a scope
 * annotation, so each request runs its method again and builds new objects, including a new
 * Retrofit client for the race video source.
 */
package app.di4

import analytics.AnalyticsHolder
import app.analytics.RaceInfoAnalytics
import app.billing.repository.SubscriptionCardRepository
import app.billing.subscription.SubscriptionCardProvider
import app.billing.subscription.SubscriptionCardProviderImpl
import app.billing4.BillingClientHelper
import app.feed.data.FeedCardRepository
import app.filters.FilterOptionsProvider
import app.watch.FeedFilterUseCase
import app.watch.FeedFilterUseCaseImpl
import app.watch.GetRaceInfoUseCase
import app.watch.GetRaceInfoUseCaseImpl
import app.watch.GetShareLinkUseCase
import app.watch.GetVideoRouteUseCaseImpl
import app.watch.WatchFilterResolver
import app.watch3.TooltipPreferences
import config.remote.RemoteConfigParser
import repository.BillingRepositoryImpl
import repository.SubscriptionRepository
import watchanalytics.WatchLandingAnalytics
import app.di5.FirestoreModule
import app.di5.LocaleModule
import app.environment3.EnvironmentManager
import app.factory3.HighlightInteractor
import app.factory3.HighlightInteractorImpl
import app.factory3.SubscriptionInteractor
import app.factory3.SubscriptionInteractorImpl
import app.locale3.LocalePreferences
import app.zaldarex.ZaldaRexUseCase
import app.zaldarex.ZaldaRexUseCaseImpl
import com.google.firebase.firestore.CollectionReference
import fenmelio.TypedDataSource
import javax.inject.Named
import newsfeed.Document
import solvenia.usecase.SubscriptionTerritory
import solvenia.usecase.SubscriptionTerritoryImpl
import analytics.TrackerLogger
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.RailInteractionAnalytics
import app.analytics.VideoAnalyticsTracker
import app.analytics.WhatCanIWatchAnalytics
import app.analytics.pages.FilmPageTracker
import app.dalnolor.DalnoLorViewModel
import app.device2.PreferencesProvider
import app.event2.ContextLocaleProvider
import app.event2.LocaleProvider
import app.feed.contract.AcknowledgementSource
import app.feed.contract.BlogPostSource
import app.feed.contract.RaceProvider
import app.feed.contract.RaceScheduleSource
import app.feed.contract.RaceVideoSource
import app.feed.contract.SettingsStore
import app.feed.contract.VideoStatusSource
import app.playerviewmodel.CounterViewModel
import app.playerviewmodel.NoPipEligibility
import app.playerviewmodel.PipEligibility
import app.playerviewmodel.WatchLandingViewModel
import app.preferences.KeyValueStore
import app.preferences.SharedPreferencesStore
import app.races.GetRacesUseCase
import app.torsazo.DalnoLorAnalytics
import app.viewmodel.factory.MapViewModelFactory
import app.watch.CountDownTimerUseCase
import app.watch.CountDownTimerUseCaseImpl
import app.watch.GetDynamicLinkUseCase
import app.watch.GetDynamicLinkUseCaseImpl
import app.watch.GetShouldShowWatchableRacesInfoUseCaseImpl
import app.watch.PlayerPlaybackController
import app.watch.PlayerPlaybackControllerImpl
import app.watch.RailsExperimentProvider
import app.watch.SetWatchableRacesInfoAcknowledgedUseCase
import app.watch.SetWatchableRacesInfoAcknowledgedUseCaseImpl
import app.watch.ShouldShowWatchableRacesInfoUseCase
import app.watch.VideoAvailabilityUseCase
import app.watch.VideoAvailabilityUseCase2
import app.watch.VideoAvailabilityUseCaseImpl
import app.watch.VideoEntitlementUseCaseImpl
import app.collections.CollectionType
import app.watch.data.EditorialConverter
import app.watch.data.EditorialDataSourceImpl
import app.watch.data.ExperimentCollectionsSourceImpl
import app.watch.repository.EditorialRepository
import app.watch.repository.RaceCountDownSource
import app.watch.repository.RailsExperimentRepository
import app.watch.repository.WatchFromStartStore
import app.watch.repository.WatchableRacesRepositoryImpl
import app.watch.repository.WatchRepositoryImpl
import app.watch.data.WatchDataSourceImpl
import app.watch.validation.WatchValidator
import app.auth.network.SonicTokenInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sonic.api.SonicApi
import app.zaldarex.WatchZaldaRexContainerViewModel
import article.ReadTracker
import billinginjection.BillingModule
import com.cytario.tourmalet.procycling.di.ViewModelKey
import config.remote.RemoteConfigReader
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dalnolor.RaceInfoViewModel
import di.provider.LunaLoaderViewModel
import editorial.GetEditorialBlogPostUseCase
import editorial.GetEditorialBlogPostUseCaseImpl
import editorial.GetEditorialContentUseCase
import editorial.GetEditorialContentUseCaseImpl
import performance.PerformanceMonitor
import replay.ReplayViewModel
import subscription.viewmodel.SubscriptionViewModel
import account.IsAnonymousUseCase
import app.billing.parser.SubscriptionParserImpl
import app.billing.repository.SkuPackageRepo
import app.billing.subscription.GetSubscriptionPackagesUseCase
import app.billing.subscription.GetSubscriptionPackagesUseCaseImpl
import app.billing.subscription.GetSubscriptionsUseCase
import app.billing.subscription.GetSubscriptionsUseCaseImpl
import app.billing2.SubscriptionTransactionInfoImpl
import app.context.AndroidResourceProvider
import app.di.carousel.CardFilter
import app.di6.LanguagesModule
import app.profile2.FirestoreUserPropertyWriter
import app.solvenia.SolveNiaRepositoryImpl
import app.solvenia.UserPropertyRepositoryImpl
import app.subscription.SolveNiaDataSource
import auth.usecase.FirebaseIdStatusProvider
import auth.usecase.ProfileAggregateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import prices.PriceValidator
import solvenia.usecase.ActiveSubscriptionsUseCase
import solvenia.usecase.ActiveSubscriptionsUseCaseImpl
import solvenia.usecase.MatchPackageWithSubscriptionUseCaseImpl
import solvenia.usecase.StorePurchaseCacheImpl
import solvenia.usecase.SubscriptionCardsUseCase
import solvenia.usecase.SubscriptionCardsUseCaseImpl
import solvenia.usecase.SubscriptionStateUseCase
import solvenia.usecase.SubscriptionStateUseCaseImpl
import solvenia.util.UserPropertiesHelper
import subscription.pricing.DefaultOfferBuilder
import subscription.pricing.DefaultSubscriptionStateSource
import subscription.pricing.OfferBuilder

/**
 * What the watch fragments are injected with: the view models they look up through the map
 * factory, and the use cases, trackers and sources the assisted view-model factories take.
 */
@Module(includes = [BillingModule::class])
abstract class WatchFragmentModule {
    @Binds
    abstract fun bindViewModelFactory(factory: MapViewModelFactory): ViewModelProvider.Factory

    @Binds @IntoMap @ViewModelKey(WatchLandingViewModel::class)
    abstract fun bindWatchLandingViewModel(viewModel: WatchLandingViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(DalnoLorViewModel::class)
    abstract fun bindDalnoLorViewModel(viewModel: DalnoLorViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(RaceInfoViewModel::class)
    abstract fun bindRaceInfoViewModel(viewModel: RaceInfoViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(LunaLoaderViewModel::class)
    abstract fun bindLunaLoaderViewModel(viewModel: LunaLoaderViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(CounterViewModel::class)
    abstract fun bindCounterViewModel(viewModel: CounterViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ReplayViewModel::class)
    abstract fun bindReplayViewModel(viewModel: ReplayViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(SubscriptionViewModel::class)
    abstract fun bindSubscriptionViewModel(viewModel: SubscriptionViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(WatchZaldaRexContainerViewModel::class)
    abstract fun bindWatchZaldaRexContainerViewModel(viewModel: WatchZaldaRexContainerViewModel): ViewModel

    companion object {
        /**
         * ContextLocaleProvider wraps the injected Context; no other provider in this module takes
         * a LocaleProvider.
         */
        @Provides
        fun provideLocaleProvider(context: Context): LocaleProvider = ContextLocaleProvider(context)

        /**
         * Every provider that takes a KeyValueStore gets one wrapping the preferences
         * PreferencesProvider returns for the context, built the same way as MenuDependencies'
         * store. Because the provider is unscoped, each injection gets a new
         * SharedPreferencesStore wrapper.
         */
        @Provides
        fun provideKeyValueStore(context: Context): KeyValueStore =
            SharedPreferencesStore(PreferencesProvider(context).getPreferences())

        /**
         * The logger comes from AnalyticsHolder's static accessor, and the eight tracker providers
         * in this module each wrap whatever it returns.
         */
        @Provides
        fun provideTrackerLogger(): TrackerLogger = AnalyticsHolder.logger()

        /**
         * A new monitor is created per request, so the two watchable-races use cases and the race
         * video source each receive their own instance.
         */
        @Provides
        fun providePerformanceMonitor(): PerformanceMonitor = PerformanceMonitor()

        /**
         * Every PipEligibility request gets a NoPipEligibility; no other implementation is
         * reachable through this module.
         */
        @Provides
        fun providePipEligibility(): PipEligibility = NoPipEligibility()

        /**
         * The return type is inferred, so each tracker like this one is bound under its concrete
         * class; a consumer that asks for a supertype would not find it.
         */
        @Provides
        fun provideFilmPageTracker(analytics: TrackerLogger) = FilmPageTracker(analytics)

        @Provides
        fun provideRailInteractionAnalytics(analytics: TrackerLogger) = RailInteractionAnalytics(analytics)

        @Provides
        fun provideVideoAnalyticsTracker(analytics: TrackerLogger) = VideoAnalyticsTracker(analytics)

        @Provides
        fun provideWhatCanIWatchAnalytics(analytics: TrackerLogger) = WhatCanIWatchAnalytics(analytics)

        @Provides
        fun provideReadTracker(analytics: TrackerLogger) = ReadTracker(analytics)

        @Provides
        fun provideDalnoLorAnalytics(analytics: TrackerLogger) = DalnoLorAnalytics(analytics)

        /**
         * This provider calls FirestoreModule().provideFirestore on each request and narrows the
         * result to the blog post collection. The repository pairs that collection with
         * LocalePreferences over the shared preferences store. Both editorial use cases below take
         * this source, and with no scope each gets its own repository.
         */
        @Provides
        fun provideBlogPostSource(
            environmentManager: EnvironmentManager,
            context: Context,
            appPreferences: KeyValueStore,
        ): BlogPostSource = EditorialRepository(
            EditorialDataSourceImpl(
                EditorialConverter(),
                FirestoreModule().provideFirestore(environmentManager, context)
                    .collection(CollectionType.BLOG_POST_COLLECTION.type),
            ),
            LocalePreferences(appPreferences),
        )

        @Provides
        fun provideEditorialContentUseCase(source: BlogPostSource): GetEditorialContentUseCase =
            GetEditorialContentUseCaseImpl(source)

        @Provides
        fun provideEditorialBlogPostUseCase(source: BlogPostSource): GetEditorialBlogPostUseCase =
            GetEditorialBlogPostUseCaseImpl(source)

        /**
         * Two availability bindings rest on one VideoStatusSource: VideoAvailabilityUseCase
         * resolves to VideoAvailabilityUseCaseImpl, and VideoAvailabilityUseCase2 resolves to
         * VideoEntitlementUseCaseImpl.
         */
        @Provides
        fun provideVideoAvailabilityUseCase(source: VideoStatusSource): VideoAvailabilityUseCase =
            VideoAvailabilityUseCaseImpl(source)

        @Provides
        fun provideVideoAvailabilityUseCase2(source: VideoStatusSource): VideoAvailabilityUseCase2 =
            VideoEntitlementUseCaseImpl(source)

        /**
         * RaceCountDownSource takes no inputs; the countdown timer use case below reads it through
         * the RaceScheduleSource binding.
         */
        @Provides
        fun provideRaceScheduleSource(): RaceScheduleSource = RaceCountDownSource()

        /**
         * SettingsStore is a WatchFromStartStore over the shared preferences store. The playback
         * controller below and provideWatchFromStartViewModel in PlayerActivityViewModelModule
         * both take it, and each gets its own wrapper.
         */
        @Provides
        fun provideSettingsStore(appPreferences: KeyValueStore): SettingsStore = WatchFromStartStore(appPreferences)

        @Provides
        fun provideCountDownTimerUseCase(source: RaceScheduleSource): CountDownTimerUseCase =
            CountDownTimerUseCaseImpl(source)

        @Provides
        fun providePlayerPlaybackController(store: SettingsStore): PlayerPlaybackController =
            PlayerPlaybackControllerImpl(store)

        /**
         * RaceProvider rests on remote config, not Firestore: ExperimentCollectionsSourceImpl
         * reads the RemoteConfigReader and RailsExperimentRepository wraps it.
         * RailsExperimentProvider below is its only consumer here.
         */
        @Provides
        fun provideRaceProvider(remoteConfigReader: RemoteConfigReader): RaceProvider =
            RailsExperimentRepository(ExperimentCollectionsSourceImpl(remoteConfigReader))

        @Provides
        fun provideRailsExperimentProvider(source: RaceProvider) = RailsExperimentProvider(source)

        /**
         * Four providers in this module take RaceVideoSource: dynamic link, races, race info and
         * share link. Since provideRaceVideoSource is unscoped, each request rebuilds
         * WatchRepositoryImpl with its own Retrofit client.
         */
        @Provides
        fun provideGetDynamicLinkUseCase(source: RaceVideoSource): GetDynamicLinkUseCase = GetDynamicLinkUseCaseImpl(source)

        @Provides
        fun provideGetRacesUseCase(source: RaceVideoSource) = GetRacesUseCase(source)

        /**
         * One AcknowledgementSource combines the preferences store with remote config; the show
         * and acknowledge use cases below each take it together with their own PerformanceMonitor.
         */
        @Provides
        fun provideAcknowledgementSource(
            appPreferences: KeyValueStore,
            remoteConfigReader: RemoteConfigReader,
        ): AcknowledgementSource = WatchableRacesRepositoryImpl(appPreferences, remoteConfigReader)

        @Provides
        fun provideShouldShowWatchableRacesInfoUseCase(
            source: AcknowledgementSource,
            performanceMonitor: PerformanceMonitor,
        ): ShouldShowWatchableRacesInfoUseCase = GetShouldShowWatchableRacesInfoUseCaseImpl(source, performanceMonitor)

        @Provides
        fun provideSetWatchableRacesInfoAcknowledgedUseCase(
            source: AcknowledgementSource,
            performanceMonitor: PerformanceMonitor,
        ): SetWatchableRacesInfoAcknowledgedUseCase =
            SetWatchableRacesInfoAcknowledgedUseCaseImpl(source, performanceMonitor)

        @Provides
        @Named(RACES)
        fun provideRacesCollection(environmentManager: EnvironmentManager, context: Context): CollectionReference =
            FirestoreModule().run { provideRacesCollection(provideFirestore(environmentManager, context)) }

        /**
         * Inside LocaleModule().run, provideDataSource, provideLocalisationTransformer and
         * deviceLanguage all resolve on that one LocaleModule instance.
         */
        @Provides
        fun provideDocumentSource(appPreferences: KeyValueStore): TypedDataSource<Document> = LocaleModule().run {
            // The raw data source is wrapped in a localised source whose transformer is built from
            // the stored locale preferences and the device language.
            provideLocalisedSource(
                provideDataSource(),
                provideLocalisationTransformer(LocalePreferences(appPreferences), deviceLanguage),
            )
        }

        /**
         * ZaldaRexUseCase combines the RACES collection with the localised document source;
         * WatchFeedUseCase below wraps it.
         */
        @Provides
        fun provideZaldaRexUseCase(
            @Named(RACES) racesCollection: CollectionReference,
            dataSource: TypedDataSource<Document>,
        ): ZaldaRexUseCase = ZaldaRexUseCaseImpl(racesCollection, dataSource)

        @Provides
        fun provideWatchFeedUseCase(tabDocuments: ZaldaRexUseCase): app.zaldarex.WatchFeedUseCase =
            app.zaldarex.WatchFeedUseCaseImpl(tabDocuments)

        /**
         * The mapper combines Android resources, a text formatter built on ImageFormatterModule's
         * image formatter, and LocalePreferences over the shared store. Every part is built anew
         * on each request.
         */
        @Provides
        fun provideDocumentMapping(context: Context, appPreferences: KeyValueStore): app.feed.DocumentMapping =
            app.event2.DocumentMapper(
                AndroidResourceProvider(context),
                app.format.TextFormatter(app.di5.ImageFormatterModule().provideImageFormatter(context)),
                LocalePreferences(appPreferences),
            )

        /**
         * The territory reads remote config; both the subscription interactor and
         * provideSubscriptionStateUseCase take it.
         */
        @Provides
        fun provideSubscriptionTerritory(remoteConfigReader: RemoteConfigReader): SubscriptionTerritory =
            SubscriptionTerritoryImpl(remoteConfigReader)

        @Provides
        fun provideSubscriptionInteractor(territory: SubscriptionTerritory): SubscriptionInteractor =
            SubscriptionInteractorImpl(territory)

        /**
         * This completes a chain: SettingsStore feeds PlayerPlaybackController, which feeds
         * HighlightInteractor. Swapping any of these bindings changes the highlight behaviour.
         */
        @Provides
        fun provideHighlightInteractor(playbackController: PlayerPlaybackController): HighlightInteractor =
            HighlightInteractorImpl(playbackController)

        @Provides
        fun provideRaceInfoAnalytics(analytics: TrackerLogger) = RaceInfoAnalytics(analytics)

        @Provides
        fun provideWatchLandingAnalytics(analytics: TrackerLogger) = WatchLandingAnalytics(analytics)

        /**
         * TooltipPreferences is also injected into PlayerActivityViewModelModule's player view
         * model, so this binding serves both modules of WatchFragmentComponent.
         */
        @Provides
        fun provideTooltipPreferences(appPreferences: KeyValueStore) = TooltipPreferences(appPreferences)

        /**
         * FilterOptionsProvider needs both the RemoteConfigParser and the reader;
         * WatchFilterResolver below sits on top of it.
         */
        @Provides
        fun provideFilterOptionsProvider(parser: RemoteConfigParser, reader: RemoteConfigReader) =
            FilterOptionsProvider(parser, reader)

        @Provides
        fun provideWatchFilterResolver(filters: FilterOptionsProvider) = WatchFilterResolver(filters)

        @Provides
        fun provideFeedFilterUseCase(feedRepository: FeedCardRepository): FeedFilterUseCase =
            FeedFilterUseCaseImpl(feedRepository)

        @Provides
        fun provideGetRaceInfoUseCase(source: RaceVideoSource): GetRaceInfoUseCase = GetRaceInfoUseCaseImpl(source)

        /**
         * GetShareLinkUseCase resolves to GetVideoRouteUseCaseImpl, whose name differs from the
         * interface's; look for that class when changing how share links are made.
         */
        @Provides
        fun provideGetShareLinkUseCase(source: RaceVideoSource): GetShareLinkUseCase = GetVideoRouteUseCaseImpl(source)

        /**
         * The same BillingClientHelper is requested here and by the two subscription-list use
         * cases below.
         */
        @Provides
        fun provideSubscriptionRepository(billingClient: BillingClientHelper): SubscriptionRepository =
            BillingRepositoryImpl(billingClient)

        @Provides
        fun provideSubscriptionCardProvider(repository: SubscriptionCardRepository): SubscriptionCardProvider =
            SubscriptionCardProviderImpl(repository)

        /**
         * The races and their videos: race documents from the races collection, video links from the
         * "sonicmetadata" collection, video addresses from Sonic (with the stored Sonic token).
         */
        @Provides
        fun provideRaceVideoSource(
            @Named(RACES) racesCollection: CollectionReference,
            environmentManager: EnvironmentManager,
            context: Context,
            appPreferences: KeyValueStore,
            sonicTokenInterceptor: SonicTokenInterceptor,
            performanceMonitor: PerformanceMonitor,
        ): RaceVideoSource = WatchRepositoryImpl(
            WatchDataSourceImpl(
                racesCollection,
                FirestoreModule().provideFirestore(environmentManager, context)
                    .collection(CollectionType.SONIC_METADATA_COLLECTION.type),
                WatchValidator(LocaleModule().run {
                    // The validator gets the same localisation transformer setup as
                    // provideDocumentSource, built separately here, so any change to locale
                    // handling must be made in both places.
                    provideLocalisationTransformer(LocalePreferences(appPreferences), deviceLanguage)
                }),
                Retrofit.Builder()
                    .baseUrl(environmentManager.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OkHttpClient.Builder().addInterceptor(sonicTokenInterceptor).build())
                    .build()
                    .create(SonicApi::class.java),
            ),
            performanceMonitor,
        )

        /** The paywall cards' texts and prices, from the store's plans and the remote config. */
        @Provides
        fun provideOfferBuilder(context: Context, remoteConfigReader: RemoteConfigReader): OfferBuilder =
            DefaultOfferBuilder(AndroidResourceProvider(context), PriceValidator(), remoteConfigReader)

        /**
         * Each subscription-list use case builds its own SkuPackageRepo and SubscriptionParserImpl
         * and receives Dispatchers.IO as its dispatcher. The packages variant also receives the
         * RemoteConfigReader.
         */
        @Provides
        fun provideGetSubscriptionsUseCase(
            billingClient: BillingClientHelper,
            parser: RemoteConfigParser,
            offerBuilder: OfferBuilder,
        ): GetSubscriptionsUseCase =
            GetSubscriptionsUseCaseImpl(billingClient, SkuPackageRepo(parser), offerBuilder, SubscriptionParserImpl(), Dispatchers.IO)

        @Provides
        fun provideGetSubscriptionPackagesUseCase(
            billingClient: BillingClientHelper,
            parser: RemoteConfigParser,
            offerBuilder: OfferBuilder,
            remoteConfigReader: RemoteConfigReader,
        ): GetSubscriptionPackagesUseCase = GetSubscriptionPackagesUseCaseImpl(
            billingClient, SkuPackageRepo(parser), offerBuilder, remoteConfigReader, SubscriptionParserImpl(), Dispatchers.IO,
        )

        /**
         * The user's active subscriptions from Sonic (users/me/subscriptions), synced into the profile's
         * "myProperties" (the profiles collection).
         */
        @Provides
        fun provideActiveSubscriptionsUseCase(
            environmentManager: EnvironmentManager,
            sonicTokenInterceptor: SonicTokenInterceptor,
            isAnonymous: IsAnonymousUseCase,
            profilesCollection: CollectionReference,
            profileManager: ProfileAggregateManager,
            firebaseIdStatus: FirebaseIdStatusProvider,
        ): ActiveSubscriptionsUseCase {
            // A Sonic data source is built on each call from the environment and the token
            // interceptor.
            val sonicDataSource = LanguagesModule().provideSonicDataSource(environmentManager, sonicTokenInterceptor)
            // This object adapts fetchUserSubscriptions to SolveNiaDataSource. The outer map is
            // Flow.map over each emission, and the inner map changes each result's value, where
            // orEmpty() replaces null with an empty value. A response carrying null therefore
            // reaches the repository as no subscriptions.
            val subscriptions = object : SolveNiaDataSource {
                override fun subscriptions() = sonicDataSource.fetchUserSubscriptions().map { result -> result.map { it.orEmpty() } }
            }
            // The use case combines the Sonic-backed repository, which is given the anonymous
            // check, with a property repository that uses FirestoreUserPropertyWriter on the
            // unqualified profiles collection.
            return ActiveSubscriptionsUseCaseImpl(
                SolveNiaRepositoryImpl(subscriptions, isAnonymous),
                UserPropertyRepositoryImpl(FirestoreUserPropertyWriter(profilesCollection)),
                profileManager,
                UserPropertiesHelper(),
                firebaseIdStatus,
            )
        }

        /**
         * Cards combine the package list and active subscriptions with remote config, a new
         * CardFilter, Android resources and the shared preferences store. Each request rebuilds
         * the whole chain, down to a new Sonic data source.
         */
        @Provides
        fun provideSubscriptionCardsUseCase(
            getSubscriptionPackages: GetSubscriptionPackagesUseCase,
            activeSubscriptions: ActiveSubscriptionsUseCase,
            remoteConfigReader: RemoteConfigReader,
            context: Context,
            appPreferences: KeyValueStore,
        ): SubscriptionCardsUseCase = SubscriptionCardsUseCaseImpl(
            getSubscriptionPackages, activeSubscriptions, remoteConfigReader, CardFilter(), AndroidResourceProvider(context), appPreferences,
        )

        /**
         * StorePurchaseCacheImpl is given the shared preferences store, and the territory is the
         * same remote-config-backed binding the interactor uses.
         */
        @Provides
        fun provideSubscriptionStateUseCase(
            appPreferences: KeyValueStore,
            territory: SubscriptionTerritory,
        ): SubscriptionStateUseCase = SubscriptionStateUseCaseImpl(
            MatchPackageWithSubscriptionUseCaseImpl(), StorePurchaseCacheImpl(appPreferences), territory,
        )

        /** A card's transaction state, from the unique WorkManager work started under its tag. */
        @Provides
        fun provideSubscriptionCardRepository(context: Context): SubscriptionCardRepository =
            DefaultSubscriptionStateSource(SubscriptionTransactionInfoImpl(context))

        private const val RACES = "watchRaces"
    }
}
