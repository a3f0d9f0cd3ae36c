package app.di12

import app.overlay.OverlayEvent
import app.player6.PlayerSession
import org.koin.android.ext.koin.androidContext
import selnolin.PlayerDataSource
import cast4.CastEvents
import cast4.CastPresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.dsl.onClose
import player.model.PlayerState
import usecase.PlaybackStoppedUseCase
import usecase.PlaybackStoppedUseCaseImpl

/**
 * This package's definitions as the player classes look them up from KoinHolder's instance: the
 * "playerSession" scope (playerScope) and, at root level, what PlayerSession and DiscoveryPlayerView
 * inject without a scope. Scoped and factory as KoinPlayerModule keeps them.
 */
val playerScopeDefinition = module(createdAtStart = false) {
    factory(definition = ConstantDefinition)
    factory(definition = DeviceInfoDefinition)
    factory(definition = ContextServiceFactory)
    factory(definition = ResponseWrapperFactory)
    factory(definition = EmptyStateFactory)
    factory(definition = PlayerDefinition)
    factory(definition = OfflineMediaSourceDefinition)
    single(definition = ControllerDefinition) onClose ReleaseAction
    factory(definition = PlayerErrorHandlerFactory)
    factory(definition = SessionDataFactory)
    factory(definition = SessionHandleFactory)
    factory(definition = SessionServiceFactory)
    factory(definition = PlaybackControllerDefinition)
    // The player view's presenter, built for the view that hands itself over.
    factory(definition = PlayerPresenterDefinition)
    // The plugins' player API (DiscoveryPlayerView's plugin delegate), over the session the view hands over.
    factory { (player: PlayerSession) -> PlayerDataSource(androidContext(), player, player) }
    scope(playerScope) {
        // PlayerState is PlayerEvent, so this one bus serves both qualifiers.
        scoped(named<PlayerState>(), ProfileRepositoryFactory)
        scoped(named<OverlayEvent.EmptyEvent>(), ObservableListDefinition)
        scoped(definition = PlayerDependenciesDefinition)
        scoped<PlaybackStoppedUseCase> { PlaybackStoppedUseCaseImpl(get()) }
        scoped(definition = ClientAdsDefinition)
        scoped(definition = ContentRepositoryDefinition)
        factory(definition = DefaultPlaybackDefinition)
        scoped(definition = MediaSourceDefinition)
        factory(definition = ExoPlayerDefinition)
        scoped(definition = TrackSelectorDefinition)
        scoped(definition = SavedPlaybackStateDefinition)
        scoped(definition = ExoPlayerLifecycleObserverDefinition)
        scoped(definition = LifecycleTrackerDefinition)
        scoped(definition = AdsDefinition)
        scoped(definition = ManifestLoaderFactory)
        scoped(definition = MediaSessionFactoryDefinition)
        scoped(definition = MediaSessionMetadataUpdaterDefinition)
        scoped(definition = StreamTimelineFactory)
        scoped(definition = PlayerControllerDefinition)
        scoped(definition = SharedPreferencesStoreDefinition)
        scoped(definition = DebugInfoStoreDefinition)
        scoped(definition = PlayerPreferencesDefinition)
        scoped(definition = ConfigProviderFactory)
        scoped(definition = TrackingDefinition)
        factory(definition = GsonDefinition)
        scoped(definition = EventDefinition)
        scoped(definition = EmptyFactoryDefinition)
        scoped(definition = StorageDefinition)
        scoped(definition = IntegerConfigDefinition)
        scoped(definition = ConfigProviderDefinition)
        scoped(definition = MobileNetworkCallbackDefinition)
        scoped(definition = PeriodPositionResolverDefinition)
        factory(definition = TimestampResolverFactoryDefinition)
        factory(definition = PublisherFactoryDefinition)
        scoped(definition = TrackSelectorDefinition2)
        scoped(definition = TrackSelectorFactoryDefinition)
        scoped(definition = EpisodeViewModelFactory)
        scoped(definition = PlaybackPositionListenerDefinition)
        scoped(definition = SkipSectionManagerDefinition)
        scoped(definition = VideoAboutToEndManagerDefinition)
        scoped(definition = SegmentUrlTrackerDefinition)
        scoped(definition = PointerSequenceTrackerDefinition)
        scoped(definition = FileCacheFactory)
        scoped(definition = PlayerEngineDefinition) onClose PlayerReleaseAction
        factory(definition = LocaleProviderFactory)
        factory(definition = PlayerClientAdViewDefinition)
        scoped(definition = ActivityTrackerDefinition)
        scoped(definition = AdsTrackerFactoryDefinition)
        scoped(definition = CastErrorHandlerDefinition)
        scoped(definition = PlayerPresenterFactory)
        factory(definition = ViewModelProviderFactory)
        scoped(definition = LoadingStateFactory)
        scoped(definition = QueueControllerFactory)
        scoped(definition = StateMachineFactory)
        scoped(definition = FocusControllerFactory)
        scoped(definition = SeekControllerFactory)
        // The cast layer's events and controls that CastPlayerEvents (the skip-section and about-to-end
        // managers' source) follows.
        scoped<CastEvents> { CastPresenter(get()) }
        scoped(definition = AdProviderFactory)
        // The player view's ad overlay, built for the view that hands itself over.
        factory(definition = ViewGroupPresenterDefinition)
        // The overlay controllers that the overlay coordinator (PlayerOverlayController2) takes.
        factory(definition = ContentLoaderDefinition)
        factory(definition = AdTrackerDefinition)
        factory(definition = AnalyticsDefinition)
        // What the player view's presenter takes from the session scope.
        scoped(definition = PlaybackAnalyticsDefinition)
        scoped(definition = PlayerStateMonitorDefinition)
        factory(definition = ControlsBinderFactory)
        // The track selection the session's controls take (PlayerSession.initControls).
        scoped(definition = PlayerStateDefinition)
        scoped(definition = PlayerSessionDefinition)
        scoped(definition = PlayerTrackerDefinition)
        scoped(definition = PlayerEventsDefinition)
        factory(definition = ContextBoundDefinition)
    }
}
