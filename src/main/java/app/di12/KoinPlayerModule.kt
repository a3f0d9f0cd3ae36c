/*
 * Registers the player's dependency graph in one Koin scope: the player, controllers, event
 * channels, overlays, cast, tracking, recovery handlers and timed-metadata parts. Each line pairs
 * a type with a definition value, plus a qualifier where several entries share a type, so this
 * module decides only lifetime and lookup key. Scoped entries are built lazily on first lookup and
 * then shared by every consumer of the same scope instance until it closes. Factory entries are
 * built anew on every lookup. Closing the scope runs three onClose callbacks: for the config
 * repository, the analytics tracker and the error recovery registry.
 */
package app.di12

import app.popup.AdMarkerPositioner
import app.ads.overlay.AdsOverlayPresenter
import app.ads.overlay.AdsOverlayViewBinder
import app.ads.overlay.CastControlsPresenter
import app.ads.overlay.CastingOverlay
import app.ads.overlay.PlayerControlsDispatcher
import app.ads.overlay.PlayerControlsView
import app.ads.overlay.PlayerKeyHandler
import app.ads2.PauseAdOverlayPresenter
import app.ads.tracking.AdBeaconTracker
import app.ads.tracking.AdEventMapper
import app.ads.tracking.AdProgressTracker
import app.analytics.PlaybackAnalyticsTracker
import app.captions.AudioSelectionHandler
import app.captions.CaptionSelectionHandler
import app.captions.SelectionPresenter
import app.cast.CastPlaybackController
import app.cast.CastSessionController
import app.cast.media.RemoteMediaClientWrapper
import app.cast.session.CastSessionListener
import app.cast.ui.CastButtonController
import app.config.PlayerConfigRepository
import app.contentrating.ContentRatingController
import debugoverlay.DebugInfoStore
import debugoverlay.DebugTextOverlay
import app.debug.DebugTriggerDetector
import debugoverlay.PlayerDebugViewManager
import app.media.MediaItemResolver
import mediasession.MediaSessionManager
import network.ConnectivityProvider
import network.MobileNetworkCallback
import network.StreamNetworkPolicy
import app.overlay.OverlayEventDispatcher
import app.overlay.PlayerOverlayController
import app.playback.LocaleProvider
import app.playback.PlaybackPositionListener
import app.playback.PlaybackSourceProvider
import app.playback.PlayerSettings
import app.playback.ScrubEventSource
import app.playback.controls.PlaybackControlsPresenter
import app.playback.lifecycle.PlaybackLifecycleTracker
import app.playback.overlay.LoadingOverlayPresenter
import app.playback.session.PlaybackSessionHolder
import app.playback.ui.PlayerViewBinder
import app.player6.PlayerViewHolder
import app.playback.ui.PlayerViewState
import app.player.core.PlaybackProgressTracker
import app.player2.PlayerController
import app.player.core.PlayerErrorHandler
import app.player.core.PlayerStateProvider
import app.player.events.EventStream
import app.player2.EventSubject
import app.player.events.PlayerStateStore
import ads.AdEvent
import app.player.events.types.PlaybackEvent
import player.model.VideoEvent
import app.player.recovery.ErrorRecoveryRegistry
import app.player.recovery.PlaybackErrorMapper
import app.player.recovery2.BackoffRecoveryHandler
import app.player.recovery2.BehindLiveWindowHandler
import app.player.recovery2.LoadRecoveryHandler
import app.player.recovery2.PlaylistRecoveryHandler
import app.player.recovery2.ReloadRecoveryHandler
import app.player.recovery2.RestartRecoveryHandler
import app.player.recovery2.SimpleRecoveryHandler
import app.player.debug.PlayerStateDebugTracker
import app.player.debug.SegmentUrlTracker
import app.playerstate.PlayerStateEvent
import app.playerstate.PlayerStateMapper
import app.playerstate.PlayerStateReducer
import app.scheduling.PlayerScheduler
import app.timedmetadata.MetadataPublisher
import app.timedmetadata.TimestampResolver
import app.timedmetadata.publishing.TimedMetadataListener
import app.timeline.TimelineEvent
import player.AudioTrackSelector
import app.tracks.CaptionTrackSelector
import track.TrackController
import track.TrackLabelFormatter
import app.tracks.TrackPreferences
import app.tracks.TrackProvider
import com.veltavo.cast.CastErrorHandler
import com.veltavo.cast.ads.CastAdsHandler
import com.veltavo.debugoverlay.tracking.DebugInformationTrackerProvider
import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import com.veltavo.exoplayer.SkipSectionManager
import com.veltavo.exoplayer.VideoAboutToEndManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import io.reactivex.s_2
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import org.koin.dsl.onClose

/**
 * Because it implements Function1<ScopeDSL, Unit>, the object has the same type as a lambda with a
 * ScopeDSL receiver, so it can be passed straight to a Koin scope block in place of an inline
 * lambda.
 */
internal object KoinPlayerModule : Function1<ScopeDSL, Unit> {

    /**
     * Defines all DI definitions for the player scope
     */
    override fun invoke(scope: ScopeDSL) {
        // run makes the passed ScopeDSL the receiver, so every factory and scoped call below
        // attaches to the scope the caller opened. Declaration order here does not fix
        // construction order, because Koin builds each entry only when it is first resolved.
        scope.run {
            // A factory, not scoped, so each lookup of ExoPlayer yields a separate player
            // instance. Code that must act on the same player has to share one resolved reference
            // rather than resolve again.
            factory<ExoPlayer>(definition = exoPlayerDefinition)
            // Scoped, so every consumer inside one scope instance receives the same controller
            // until the scope closes.
            scoped<PlayerController>(definition = playerControllerDefinition)
            scoped<PlaybackSessionHolder>(definition = playbackSessionHolderDefinition)
            scoped<TrackController>(definition = trackControllerDefinition)
            scoped<CaptionTrackSelector>(definition = captionTrackSelectorDefinition)
            scoped<AudioTrackSelector>(definition = audioTrackSelectorDefinition)
            // EventSubject is registered twice. Koin keys definitions by type plus qualifier, so
            // this entry is reached only with named<PlaybackEvent>() and the next only with
            // eventSubjectQualifier. An unqualified get of EventSubject matches neither.
            scoped<EventSubject>(named<PlaybackEvent>(), playbackEventSubjectDefinition)
            scoped<EventSubject>(eventSubjectQualifier, eventSubjectDefinition)
            // The EventStream entries are told apart only by type-derived qualifiers. Passing a
            // different registered type to named returns a different stream without any error, so
            // the qualifier at each injection site chooses which events the consumer sees.
            scoped<EventStream>(named<PlayerStateEvent.Loading>(), loadingEventStreamDefinition)
            scoped<EventStream>(named<VideoEvent>(), videoEventStreamDefinition)
            // The s_2 binding is keyed by named<PlayerScheduler>(), so consumers must pass that
            // qualifier when resolving s_2. The qualifier type itself gets no registration from
            // this line.
            scoped<s_2>(named<PlayerScheduler>(), playerSchedulerDefinition)
            scoped<EventStream>(named<AdEvent>(), adEventStreamDefinition)
            scoped<EventStream>(named<TimelineEvent>(), timelineEventStreamDefinition)
            // The nested types Loading and Playing give names distinct from each other and from
            // PlayerStateEvent, so these two streams never collide.
            scoped<EventStream>(named<PlayerStateEvent.Playing>(), playingEventStreamDefinition)
            scoped<PlayerViewBinder>(definition = playerViewBinderDefinition)
            scoped<PlayerSettings>(definition = playerSettingsDefinition)
            scoped<PlayerViewState>(definition = playerViewStateDefinition)
            scoped<MediaItemResolver>(definition = mediaItemResolverDefinition)
            scoped<PlayerStateProvider>(definition = playerStateProviderDefinition)
            scoped<PlaybackProgressTracker>(definition = playbackProgressTrackerDefinition)
            scoped<ExoPlayerLifecycleObserver>(definition = exoPlayerLifecycleObserverDefinition)
            scoped<PlaybackLifecycleTracker>(definition = playbackLifecycleTrackerDefinition)
            scoped<PlayerErrorHandler>(definition = playerErrorHandlerDefinition)
            scoped<TrackLabelFormatter>(definition = trackLabelFormatterDefinition)
            scoped<TrackProvider>(definition = trackProviderDefinition)
            scoped<DebugInformationTrackerProvider>(definition = debugInformationTrackerProviderDefinition)
            // ConnectivityProvider, MobileNetworkCallback and StreamNetworkPolicy are each scoped,
            // so all consumers in the scope share one instance of each.
            scoped<ConnectivityProvider>(definition = connectivityProviderDefinition)
            scoped<MobileNetworkCallback>(definition = mobileNetworkCallbackDefinition)
            scoped<StreamNetworkPolicy>(definition = streamNetworkPolicyDefinition)
            scoped<PlayerStateDebugTracker>(definition = playerStateDebugTrackerDefinition)
            scoped<SegmentUrlTracker>(definition = segmentUrlTrackerDefinition)
            scoped<PlayerOverlayController>(definition = playerOverlayControllerDefinition)
            scoped<OverlayEventDispatcher>(definition = overlayEventDispatcherDefinition)
            scoped<AdMarkerPositioner>(definition = adMarkerPositionerDefinition)
            scoped<AdBeaconTracker>(definition = adBeaconTrackerDefinition)
            // onClose registers a callback that Koin invokes with the held instance when this
            // scope closes. It fires only if the repository was actually created, since an
            // unresolved scoped entry holds nothing to pass.
            scoped<PlayerConfigRepository>(definition = playerConfigRepositoryDefinition) onClose playerConfigRepositoryOnClose
            scoped<DebugInfoStore>(definition = debugInfoStoreDefinition)
            // Same close-hook pattern as the config repository. The scope must be closed, not
            // simply abandoned, for this callback to run.
            scoped<PlaybackAnalyticsTracker>(definition = playbackAnalyticsTrackerDefinition) onClose playbackAnalyticsTrackerOnClose
            scoped<DebugTextOverlay>(definition = debugTextOverlayDefinition)
            scoped<PlayerDebugViewManager>(definition = playerDebugViewManagerDefinition)
            scoped<DebugTriggerDetector>(definition = debugTriggerDetectorDefinition)
            scoped<ContentRatingController>(definition = contentRatingControllerDefinition)
            scoped<AdProgressTracker>(definition = adProgressTrackerDefinition)
            // AdEventMapper is a factory, so each consumer gets its own mapper and any state it
            // holds is not shared.
            factory<AdEventMapper>(definition = adEventMapperDefinition)
            scoped<VideoAboutToEndManager>(definition = videoAboutToEndManagerDefinition)
            scoped<SkipSectionManager>(definition = skipSectionManagerDefinition)
            scoped<PlaybackPositionListener>(definition = playbackPositionListenerDefinition)
            scoped<PlayerStateStore>(definition = playerStateStoreDefinition)
            // This entry and the presenter, view, mapper, reducer and key-handler entries that
            // follow are factories. Each injection site, even two within one scope, receives a
            // fresh object.
            factory<LocaleProvider>(definition = localeProviderDefinition)
            factory<AdsOverlayPresenter>(definition = adsOverlayPresenterDefinition)
            // The view factory object is itself created per lookup, so two consumers hold
            // different factory instances.
            factory<PlayerControlsView.Factory>(definition = playerControlsViewFactoryDefinition)
            factory<PlayerControlsDispatcher>(definition = playerControlsDispatcherDefinition)
            factory<CastControlsPresenter>(definition = castControlsPresenterDefinition)
            factory<PlayerStateMapper>(definition = playerStateMapperDefinition)
            factory<CastingOverlay>(definition = castingOverlayDefinition)
            factory<AdsOverlayViewBinder>(definition = adsOverlayViewBinderDefinition)
            factory<ScrubEventSource>(definition = scrubEventSourceDefinition)
            factory<PlayerStateReducer>(definition = playerStateReducerDefinition)
            factory<PlayerKeyHandler>(definition = playerKeyHandlerDefinition)
            // Registration returns to scoped here, so one CastSessionController serves the whole
            // scope.
            scoped<CastSessionController>(definition = castSessionControllerDefinition)
            // One DefaultTrackSelector per scope, so parameters changed through it by one consumer
            // are seen by every other consumer in the scope.
            scoped<DefaultTrackSelector>(definition = defaultTrackSelectorDefinition)
            // CastSessionListener is a factory: resolving it twice gives two objects, so code that
            // removes a listener needs the exact reference it added.
            factory<CastSessionListener>(definition = castSessionListenerDefinition)
            scoped<CastPlaybackController>(definition = castPlaybackControllerDefinition)
            scoped<CastAdsHandler>(definition = castAdsHandlerDefinition)
            scoped<CastErrorHandler>(definition = castErrorHandlerDefinition)
            scoped<PlaybackSourceProvider>(definition = playbackSourceProviderDefinition)
            // Scoped, so the same view holder is handed to every consumer for the scope's
            // lifetime.
            scoped<PlayerViewHolder>(definition = playerViewHolderDefinition)
            scoped<PlaybackControlsPresenter>(definition = playbackControlsPresenterDefinition)
            scoped<LoadingOverlayPresenter>(definition = loadingOverlayPresenterDefinition)
            scoped<CaptionSelectionHandler>(definition = captionSelectionHandlerDefinition)
            scoped<SelectionPresenter>(definition = selectionPresenterDefinition)
            scoped<AudioSelectionHandler>(definition = audioSelectionHandlerDefinition)
            scoped<TrackPreferences>(definition = trackPreferencesDefinition)
            // Each recovery handler is scoped, so whatever it keeps between errors lasts as long
            // as the scope and is not reset on a new lookup.
            scoped<BehindLiveWindowHandler>(definition = behindLiveWindowHandlerDefinition)
            scoped<SimpleRecoveryHandler>(definition = simpleRecoveryHandlerDefinition)
            scoped<ReloadRecoveryHandler>(definition = reloadRecoveryHandlerDefinition)
            scoped<BackoffRecoveryHandler>(definition = backoffRecoveryHandlerDefinition)
            scoped<RestartRecoveryHandler>(definition = restartRecoveryHandlerDefinition)
            scoped<LoadRecoveryHandler>(definition = loadRecoveryHandlerDefinition)
            scoped<PlaylistRecoveryHandler>(definition = playlistRecoveryHandlerDefinition)
            // Third and last close hook. It is invoked with the registry instance when the scope
            // closes, and only if the registry was resolved.
            scoped<ErrorRecoveryRegistry>(definition = errorRecoveryRegistryDefinition) onClose errorRecoveryRegistryOnClose
            // MediaSessionManager has no close hook here, so scope closing only drops Koin's
            // reference to it.
            scoped<MediaSessionManager>(definition = mediaSessionManagerDefinition)
            scoped<RemoteMediaClientWrapper>(definition = remoteMediaClientWrapperDefinition)
            scoped<CastButtonController>(definition = castButtonControllerDefinition)
            scoped<PlaybackErrorMapper>(definition = playbackErrorMapperDefinition)
            // The pause-ad presenter and the three timed-metadata types end the list as factories,
            // so each consumer gets new objects and no close hook applies to them.
            factory<PauseAdOverlayPresenter>(definition = pauseAdOverlayPresenterDefinition)
            factory<TimestampResolver>(definition = timestampResolverDefinition)
            factory<MetadataPublisher>(definition = metadataPublisherDefinition)
            // Because this is a factory, a listener attached to the player and one resolved later
            // are different objects.
            factory<TimedMetadataListener>(definition = timedMetadataListenerDefinition)
        }
    }
}
