package app.player6

import android.content.Context
import android.os.Parcelable
import android.view.SurfaceView
import androidx.mediarouter.app.MediaRouteButton
import androidx.lifecycle.Lifecycle
import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import com.veltavo.exoplayer.SkipSectionManager
import com.veltavo.exoplayer.VideoAboutToEndManager
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.PlayerConfig
import com.veltavo.playerview.PlayerViewAttributes
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import player.AudioFocusRequester
import cast.CastManager
import app.cast7.CastConnectionMetadata
import app.timeline.TimeRange
import cast.playback.CastPlaybackState as CastEvent
import app.ads.overlay3.CastPositionTracker
import debugoverlay.DebugTextOverlay
import app.di12.KoinHolder
import app.di12.KoinProvider
import app.di12.playerScope as PLAYER_SCOPE
import app.player5.Event as LifecycleEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.logging2.DiscoLogger
import app.media.MediaItem
import app.media.StartPosition
import mediasession.MediaSessionManager
import player.model.PlaybackStatus
import player.model.PlayerEvent
import player.model.PlayerState
import player.model.PlayerStateSource
import player.model.PlayerQueue
import player.model.ChangeSource
import player.model.NextItemReason
import playermodel.PlayerEventSource
import io.reactivex.subjects.BehaviorSubject
import player.model.PlaybackAction as FullscreenMode
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import track.TrackController
import track.Track
import player.AudioTrackSelector
import player.model.TrackChange
import player.model.VideoEvent
import app.playback2.Playlist
import playnext.PlayNextState
import app.playback2.PlaybackSource
import player.model.SeekInitiator
import player.model.SeekRequest
import player.model.VideoSize
import org.koin.core.Koin
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import playback2.PlaybackAction
import app.player2.BehaviorStateHolder
import app.player2.PlayerController
import app.player2.EventSubject as SignalStream
import app.overlay.OverlayEvent
import ads.AdEvent
import io.reactivex.subjects.PublishSubject
import org.koin.core.qualifier.TypeQualifier
import player.model.FeatureState
import playnext.PlaybackEvent
import position.ContentPositionProvider
import app.state3.AppState
import app.timedmetadata.ManifestWrapper
import app.timedmetadata.PublisherFactory
import app.timedmetadata.TimestampResolverFactory
import player.position.PeriodPositionResolver
import usecase.PlaybackStoppedUseCase
import time.format.TimeFormatter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ads.AdSelectorState
import app.ads.state.AdState
import app.captions.SelectionPresenter
import app.playback.toListOrNull
import ads.AdInfo
import com.cytario.tourmalet.R
import kotlin.math.abs
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class PlayerSession(
    private val exoPlayerEventHandler: PlayerEventHandler,
    private val seekMediator: SeekMediator,
    private val exoPlayerLifecycleObserver: ExoPlayerLifecycleObserver,
    private val exoPlayerInstanceState: SavedPlaybackState,
    private val castInteractor: CastManager,
    private val playerTimeConversionUtil: CastPositionTracker,
    private val playbackStoppedUseCase: PlaybackStoppedUseCase,
    private val mediaSession: MediaSessionManager,
    private val config: PlayerViewHolder,
    private val debugTextViewHelperProvider: DebugTextOverlay,
    private val context: Context,
    override val koinInstance: Koin = KoinHolder.getOrInitKoin(context)
) : KoinProvider,
    PlayerController, ContentPositionProvider, PlayerStateSource, PlayerQueue, PlayerEventSource {

    companion object

    private var player: ExoPlayer? = null
    private var playerReady = false
    private var wasBackgrounded = false

    private var playerView: DiscoveryMediaPlayerView? = null
        set(value) {
            // A null view only clears the field; no listener is removed from the previous view.
            value?.setControllerVisibilityListener(exoPlayerEventHandler)
            field = value
        }

    private var viewConfig: PlayerConfig? = null
    private var viewAttributes: PlayerViewAttributes? = null

    /**
     * The player view's XML settings: the ones its view set, else the shared ones the player
     * views created (MediaPlayerProvider).
     */
    var attributes: PlayerViewAttributes
        get() = viewAttributes ?: config.playerView
        set(value) {
            viewAttributes = value
        }
    private var adDurationTotal: Long = 0
    private var castDuration: Long = 0
    private var savedVolume: Float? = null
    private var pendingState: Any? = null
    private var pendingPositionMs: Long = 0
    private var pendingDurationMs: Long = 0
    /**
     * Long.MIN_VALUE marks that no usable cast position has been received.
     */
    private var castPositionMs: Long = Long.MIN_VALUE

    private val positionTracker = PlaybackPositionTracker(observePlayerEvents(), Calendar.getInstance())

    private val metadataSubject = BehaviorStateHolder<MediaItem.Metadata>()
    val metadataStream: Observable<MediaItem.Metadata> = metadataSubject.getObservable()
    val titleObservable: Observable<String> get() = metadataStream.map { it.title }
    val subtitleObservable: Observable<String> get() = metadataStream.map { it.subTitle }
    val seasonEpisodeInfoObservable: Observable<String>
        get() = metadataStream.map { metadata ->
            toListOrNull(metadata.extraInformation["SEASON_NUMBER"] as? Int, metadata.extraInformation["EPISODE_NUMBER"] as? Int)
                ?.let { (season, episode) -> context.getString(R.string.season_episode_format, season, episode) }.orEmpty()
        }

    /**
     * Each item whose metadata marks it live (the test isLiveContent makes).
     */
    fun observeLiveMode(): Observable<MediaItem.Metadata> = metadataStream.filter { it.videoStreamType is PlaybackStatus.Finished }

    /**
     * The first ad marker's position on the time bar: the ads overlay sets it once the bar is
     * laid out, the cast controls show it.
     */
    private val adMarkerPosSubject: PublishSubject<String> = PublishSubject.create()
    val adMarkerPosObservable: Observable<String> get() = adMarkerPosSubject

    fun setAdMarkerPosition(position: String) = adMarkerPosSubject.onNext(position)

    /**
     * Requests to show or hide the overlay at an index: the overlays publish them here and the
     * overlay controllers of this player act on them.
     */
    val adState = SignalStream<OverlayEvent.OverlayStateEvent>()
    val adStream: Observable<OverlayEvent.OverlayStateEvent> get() = adState.getObservable()

    /**
     * New data for the overlay at an index, published by the ad overlay presenter.
     */
    val adBreakState = SignalStream<OverlayEvent.OverlayDataChangeEvent>()

    /**
     * The control actions the player's controls dispatched (PlayerControlsDispatcher publishes
     * each one after running it).
     */
    val playerControlsInteractionPublisher: PublishSubject<PlaybackEvent> = PublishSubject.create()

    /**
     * The interactive ad selector's states, which the interactive ads controller handles.
     */
    val dalteRenPublisher: PublishSubject<AdSelectorState> = PublishSubject.create()

    /**
     * Whether the pause ad and the content rating overlay are showing; their presenters publish
     * them.
     */
    val adShownState = SignalStream<Boolean>()
    val adPlaybackState = SignalStream<Boolean>()

    /**
     * Picture-in-picture state, pushed in by the player view.
     */
    private val pipState: PublishSubject<FeatureState> = PublishSubject.create()

    fun getPlayerStateStream(): PublishSubject<FeatureState> = pipState

    fun observePipStateChanged(): Observable<FeatureState> = pipState

    /**
     * The ad events of this player, from the AdEvent bus of the "playerSession" scope.
     */
    val adEventObservable: Observable<AdEvent> by lazy {
        getKoin().getOrCreateScope("playerSession", PLAYER_SCOPE)
            .get<SignalStream<AdEvent>>(TypeQualifier(AdEvent::class)).getObservable()
    }

    /**
     * An ad break starts, and the content starts again when it ends.
     */
    fun observeAdStarted(): Observable<AdEvent.AdStarted> = adEventObservable.ofType(AdEvent.AdStarted::class.java)

    fun observeContentStarted(): Observable<AdEvent.AdEnded> = adEventObservable.ofType(AdEvent.AdEnded::class.java)

    /**
     * The ads overlay's ad position mode starts with each ad; its loading state follows the break
     * (a break begins: Loading, its ad starts: Loaded). The position and countdown labels tick
     * with the controls while an ad plays, formatted as the ad countdown does.
     */
    fun observeAdPositionMode(): Observable<AdEvent.AdStarted> = observeAdStarted()

    fun observeAdState(): Observable<AdState> = adEventObservable
        .filter { it is AdEvent.AdBreakEvent || it is AdEvent.AdStarted }
        .map<AdState> { if (it is AdEvent.AdBreakEvent) AdState.Loading else AdState.Loaded }

    private val adPositionTicks: Observable<AdInfo.AdBreak.Position>
        get() = adEventObservable.filter { it is AdEvent.AdStarted || it is AdEvent.AdEnded }.switchMap { event ->
            if (event is AdEvent.AdStarted) controlsVisibleTicker.map { event.position } else Observable.empty()
        }

    fun observeAdPositionText(): Observable<String> =
        adPositionTicks.map { TimeFormatter.formatDuration(getCurrentPositionMs() - it.startTimeMs) }

    fun observeAdCountdownText(): Observable<String> =
        adPositionTicks.map { TimeFormatter.formatDuration(abs(it.startTimeMs + it.durationMs - getCurrentPositionMs())) }

    /**
     * Control states no control of this player changes, each held in the state this player is
     * always in: settings mode off, bottom bar enabled, controls unlocked, no viewer count (0,
     * below the count labels' threshold).
     */
    private val settingsMode = BehaviorStateHolder(false)
    private val bottomBarEnabled = BehaviorStateHolder(true)
    private val controlsLocked = BehaviorStateHolder(false)
    private val viewerCount = BehaviorStateHolder(0)

    fun observeSettingsMode(): Observable<Boolean> = settingsMode.getObservable().filter { it }
    fun observeBottomBarEnabled(): Observable<Boolean> = bottomBarEnabled.getObservable().filter { it }
    fun observeBottomBarDisabled(): Observable<Boolean> = bottomBarEnabled.getObservable().filter { !it }
    fun observeControlsLocked(): Observable<Boolean> = controlsLocked.getObservable()
    fun observeLockRequested(): Observable<Boolean> = controlsLocked.getObservable().filter { it }
    fun observeTimeLabelCount(): Observable<Int> = viewerCount.getObservable()
    fun observePositionLabelCount(): Observable<Int> = viewerCount.getObservable()

    /**
     * The results of resolving this player's items: the PlaybackSource of the "playerSession"
     * scope, the one the playlist loads through.
     */
    fun resolverResults(): Observable<quarano.QuaraNoResult> =
        getKoin().getOrCreateScope("playerSession", PLAYER_SCOPE).get<app.playback2.PlaybackSource>().adStates

    /**
     * The up-next overlay's events for this player: the player view presenter forwards the
     * up-next presenter's events (the scope's UpNextEvent bus) here.
     */
    val playNextOverlayState = SignalStream<app.player3.UpNextEvent>()

    /**
     * The item playing when the viewer chose to play the next one.
     */
    fun observeUpNextClicked(): Observable<MediaItem> = playNextOverlayState.getObservable()
        .ofType(app.player3.UpNextEvent.PlayNextClicked::class.java).map { it.currentMediaItem }

    /**
     * The player view's measured size, which the view publishes each time the video size changes.
     */
    val fullscreenState: PublishSubject<VideoSize> = PublishSubject.create()

    fun observePlayerSizeChanged(): Observable<VideoSize> = fullscreenState

    /**
     * The fullscreen mode the player's host sets; this tree's mode has two values, Resume while
     * the player is in fullscreen and Pause out of it.
     */
    private val fullscreenModes: BehaviorSubject<FullscreenMode> = BehaviorSubject.create()

    val fullscreenModeObservable: Observable<FullscreenMode> get() = fullscreenModes

    fun setFullscreenMode(fullscreenMode: FullscreenMode?, orientation: Int) {
        fullscreenMode?.let { fullscreenModes.onNext(it) }
    }

    fun isFullscreen(): Boolean = fullscreenModes.value == FullscreenMode.Resume

    /** Clicks on the player's fullscreen button, each as the mode it asks for: the other one. */
    private val fullscreenButtonClicks: PublishSubject<FullscreenMode> = PublishSubject.create()

    fun getFullscreenButtonClickObservable(): Observable<FullscreenMode> = fullscreenButtonClicks

    fun onFullscreenButtonClick() =
        fullscreenButtonClicks.onNext(if (isFullscreen()) FullscreenMode.Pause else FullscreenMode.Resume)

    fun observeFullscreenEvents(): Observable<LifecycleEvent.EVENT> =
        fullscreenModes.filter { it == FullscreenMode.Resume }.map { LifecycleEvent.EVENT }

    fun observeFullscreenExits(): Observable<LifecycleEvent.EVENT> =
        fullscreenModes.filter { it == FullscreenMode.Pause }.map { LifecycleEvent.EVENT }

    /**
     * Signals taken from the player's state events and from the controls' visibility. The player
     * publishes ExoPlayer's states as PlayerStateMapper names them: READY with playWhenReady as
     * SourceChanged (playing), READY alone as Ready (paused), BUFFERING as Started (loading), ENDED
     * as Prepared (completed).
     */
    val playerStateEvent: Observable<LifecycleEvent.EVENT> get() = observePlayerEvents().map { LifecycleEvent.EVENT }
    val contentResolveStartEvent: Observable<LifecycleEvent.EVENT> get() = playerEventSignal { it is PlayerEvent.ContentResolveStart }
    // The playback source publishes Buffering once it has resolved the item it announced with
    // ContentResolveStart.
    val contentResolveEndEvent: Observable<LifecycleEvent.EVENT> get() = playerEventSignal { it is PlayerEvent.Buffering }

    /**
     * The media items the playback source of the "playerSession" scope resolved.
     */
    val mediaItems: Observable<MediaItem> by lazy {
        getKoin().getOrCreateScope("playerSession", PLAYER_SCOPE).get<PlaybackSource>().mediaItems
    }
    val playingEvent: Observable<LifecycleEvent.EVENT> get() = playerEventSignal { it is PlayerEvent.SourceChanged }
    val playbackStartEvent: Observable<LifecycleEvent.EVENT> get() = playerEventSignal { it is PlayerEvent.Started }
    val playbackCompleteEvent: Observable<LifecycleEvent.EVENT> get() = playerEventSignal { it is PlayerEvent.Prepared }
    val showControlsEvent: Observable<LifecycleEvent.EVENT> get() = observeControlsVisibility().filter { it }.map { LifecycleEvent.EVENT }
    val hideControlsEvent: Observable<LifecycleEvent.EVENT> get() = observeControlsVisibility().filter { !it }.map { LifecycleEvent.EVENT }

    fun observeLoadingStarted(): Observable<LifecycleEvent.EVENT> = playerEventSignal { it is PlayerEvent.Started }
    fun observeLoadingFinished(): Observable<LifecycleEvent.EVENT> =
        playerEventSignal { it is PlayerEvent.Ready || it is PlayerEvent.SourceChanged }
    fun observePlaybackStarted(): Observable<LifecycleEvent.EVENT> = playerEventSignal { it is PlayerEvent.Started }
    fun observePlaybackPaused(): Observable<LifecycleEvent.EVENT> = playerEventSignal { it is PlayerEvent.Ready }
    fun observePlaybackResumed(): Observable<LifecycleEvent.EVENT> = playerEventSignal { it is PlayerEvent.SourceChanged }
    fun observePlaybackStateChanged(): Observable<PlayerEvent> = observePlayerEvents()

    /**
     * The player view's prepared, paused and stopped signals (DiscoveryMediaPlayerView), and
     * whether the player plays, read again on each player event. Paused is READY without
     * playWhenReady, which PlayerStateMapper publishes as Ready.
     */
    val playbackEventsState: Observable<LifecycleEvent.EVENT> get() = playerEventSignal { it is PlayerEvent.Prepared }
    val playbackEvents: Observable<LifecycleEvent.EVENT> get() = playerEventSignal { it is PlayerEvent.Ready }
    val playbackStateA: Observable<LifecycleEvent.EVENT> get() = playerEventSignal { it is PlayerEvent.Stopped }
    val isPlayingStream: Observable<Boolean>
        get() = observePlayerEvents().map { isPlaying() }.distinctUntilChanged()

    private fun playerEventSignal(predicate: (PlayerEvent) -> Boolean): Observable<LifecycleEvent.EVENT> =
        observePlayerEvents().filter(predicate).map { LifecycleEvent.EVENT }

    private val speedTracker = PlayerVideoSizeListener()

    private val audioFocusHandler: VolumeChangeListener by inject()

    private val clockProvider: AppState by inject()

    private val audioFocusManager: AudioFocusRequester by inject()

    private val sessionTag = PlayerSession::class.java.simpleName

    /**
     * All three come from the "playerSession" scope with PLAYER_SCOPE, the same scope attachPlayer
     * takes its ExoPlayer from.
     */
    private val manifestHelper: PublisherFactory by getKoin().getOrCreateScope(
        "playerSession",
        PLAYER_SCOPE
    ).inject()

    private val manifestTracker: TimestampResolverFactory by getKoin().getOrCreateScope(
        "playerSession",
        PLAYER_SCOPE
    ).inject()

    private val timelineHelper: PeriodPositionResolver by getKoin().getOrCreateScope(
        "playerSession",
        PLAYER_SCOPE
    ).inject()

    val seekRequests: Observable<SeekRequest> = seekMediator.seekRequests.getObservable()
    val mediaSessionEvents: Observable<PlaybackAction> = mediaSession.events

    private var currentMediaItem = MediaItem()

    private val audioAttributes = AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.CONTENT_TYPE_MOVIE)
        .build()

    private val disposables = CompositeDisposable()

    init {
        disposables.addAll(
            positionTracker.subscribe2(),

            castInteractor.observeCastState().subscribe { castEvent ->
                when (castEvent) {
                    is CastEvent.CastPlaybackPositionUpdated -> {
                        DiscoLogger.logWarn("CastPlaybackPositionUpdated pos: ${castEvent.positionMs} duration: ${castEvent.durationMs} total ad duration: $adDurationTotal")
                        // Cast duration includes the ad total from the last CastPlaybackPlaying
                        // event, e.g. 600000 ms of content plus 60000 ms of breaks gives 660000.
                        castDuration = castEvent.durationMs + adDurationTotal
                        // A non-positive cast position is stored as Long.MIN_VALUE, the "no cast
                        // position" marker, so getContentPositionMs falls back to the local player
                        // instead of reporting 0.
                        castPositionMs = if (castEvent.positionMs > 0L) castEvent.positionMs else Long.MIN_VALUE
                    }
                    is CastEvent.CastPlaybackPlaying -> {
                        // Replaced on every playing event rather than accumulated; an empty break
                        // list gives 0.
                        adDurationTotal = castEvent.adBreaks.map { it.duration }.sum()
                    }
                    else -> {}
                }
            },

            exoPlayerEventHandler.playerStateEventObservable
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it is PlayerEvent.VideoError && !it.isHandled }
                .subscribe { playbackStoppedUseCase.onError() },

            exoPlayerEventHandler.timelineEventObservable
                .subscribe { refreshManifest() }
        )
    }

    private fun configureAudioFocus() {
        // Custom handling applies only when the playback status is Finished and the config is
        // paused. ExoPlayer's own focus handling is then disabled and focus is requested manually.
        val useCustomAudioFocusHandling = isLiveContent && config.isPaused()
        DiscoLogger.logVerbose("Audio focus, useCustomAudioFocusHandling $useCustomAudioFocusHandling")
        player?.setAudioAttributes(audioAttributes, !useCustomAudioFocusHandling)
        if (useCustomAudioFocusHandling) audioFocusManager.requestFocus()
    }

    private val isLiveContent
        get() = currentMediaItem.metadata?.videoStreamType is PlaybackStatus.Finished

    private fun setCastPosition(position: Long) {
        if (castInteractor.isConnected()) castPositionMs = position
    }

    /**
     * Only with closed captions enabled. It stores the content position, ignoring cast, as the
     * start position so the next attach resumes there.
     */
    private fun updateMetadataPosition() {
        viewConfig?.run {
            if (closedCaptionsEnabled == true) {
                val updatedMetadata = currentMediaItem.metadata
                    ?.copy(startPosition = StartPosition.Position(getContentPositionMs(ignorePositionFromCast = true)))
                setMediaItem(currentMediaItem.copy(metadata = updatedMetadata))
            }
        }
    }

    fun updateMetadata(newMetadata: MediaItem.Metadata) {
        metadataSubject.publish(newMetadata)
        mediaSession.updateMetadata(newMetadata)
    }

    fun observeCreate(): SignalStream<LifecycleEvent> {
        return exoPlayerLifecycleObserver.restoreSignal
    }

    fun observeReset(): SignalStream<LifecycleEvent> {
        return exoPlayerLifecycleObserver.resetSignal
    }

    fun observeStart(): SignalStream<LifecycleEvent> {
        return exoPlayerLifecycleObserver.startSignal
    }

    fun observeSessionStart(): Observable<Unit> = observeStart().getObservable().map { }

    fun observeRestart(): SignalStream<LifecycleEvent> {
        return exoPlayerLifecycleObserver.restartSignal
    }

    fun getBufferedPosition(): Long {
        return player?.bufferedPosition ?: 0L
    }

    override fun prepareMediaItem(mediaItem: MediaItem, discovered: Boolean) {
        // Set by the restart signal, which has already rebuilt the player; cleared again by the
        // start signal.
        if (playerReady) return
        // Tears down any existing player and clears pending state first, so a new item never
        // inherits the old player's listeners.
        play()

        // Checked after teardown, so the old player is still released when DI has gone, but no new
        // one is built.
        if (KoinHolder.isKoinNotStarted()) {
            DiscoLogger.logTrace(sessionTag, "DI has been released unexpectedly, will NOT play the content.")
            return
        }

        // Must run before attachPlayer, whose restorePlayback would otherwise carry the previous
        // item's saved state into the new one.
        if (mediaItem.metadata?.isPlaylistItemChange() == true) exoPlayerInstanceState.reset()

        updateMediaItem(mediaItem)
        attachPlayer()
        setPlayWhenReady(discovered)
    }

    fun getDurationMs(): Long {
        // While casting this includes ad break time.
        return if (castInteractor.isConnected()) castDuration else positionTracker.positionMs
    }

    /**
     * The duration, converted to content time when asked (as fastForward caps it); the plugins'
     * media positions and the up-next countdown read it.
     */
    fun getPositionFromApi(inContentTime: Boolean): Long =
        if (inContentTime) playerTimeConversionUtil.convertPosition(getDurationMs()) else getDurationMs()

    fun getCurrentPositionMs(): Long {
        return player?.currentPosition ?: 0L
    }

    fun getLastPlayerEvent() = exoPlayerEventHandler.getCurrentState()

    /**
     * The player is attached and can play from its current position at once.
     */
    val isReady: Boolean get() = player?.playbackState == Player.STATE_READY

    fun isCasting(): Boolean = castInteractor.isConnected()

    /**
     * Hands the cast connection metadata of an online item to the cast manager, which starts
     * listening for cast events (the cast state this session follows) and loads with it.
     */
    fun setUpNextOverlay(castConnectionMetadata: CastConnectionMetadata?) = castInteractor.connect(castConnectionMetadata)

    /**
     * The ad breaks of the content playing, as content-time ranges: the cast session reports them
     * with each playing event (the same list adDurationTotal sums).
     */
    fun observeAdBreaks(): Observable<List<TimeRange>> = castInteractor.observeCastState()
        .ofType(CastEvent.CastPlaybackPlaying::class.java)
        .map { playing -> playing.adBreaks.map { TimeRange(it.startPositionInContentTimeMs, it.duration) } }

    fun setUpMediaRouteButton(button: MediaRouteButton) = castInteractor.bindRouteButton(button)

    /**
     * The activity hosting the player, which the view hands over on each fullscreen mode change:
     * the cast path takes an activity only to drop the media route dialogs left on it
     * (CastManager's FragmentRemover).
     */
    fun attachActivity(activity: androidx.fragment.app.FragmentActivity) = castInteractor.removeFragments(activity)

    override fun getContentPositionMs(ignorePositionFromCast: Boolean): Long {
        // Cast position takes priority if cast is connected
        if (castInteractor.isConnected() && !ignorePositionFromCast && castPositionMs != Long.MIN_VALUE) {
            DiscoLogger.logWarn("getPlayerPositionInContentTimeMs castPlaybackPosition: $castPositionMs")
            return castPositionMs
        }

        // currentPosition is in stream time and is converted to content time
        val currentPositionInContentTime = playerTimeConversionUtil.convertPosition(player?.currentPosition ?: 0L)
        DiscoLogger.logWarn("getPlayerPositionInContentTimeMs exoPlayer position in content time: $currentPositionInContentTime in stream time: ${player?.currentPosition}")
        return currentPositionInContentTime
    }

    fun observePlayerEvents(): Observable<PlayerEvent> {
        return exoPlayerEventHandler.playerStateEventObservable
    }

    override fun getPlayerStateObservable(): Observable<PlayerState> = observePlayerEvents()

    /**
     * Each item the playlist starts to play: the playback source announces it with a content
     * resolve start on this player's events.
     */
    fun observeNewPlaylistItemPlayback(): Observable<MediaItem> =
        observePlayerEvents().ofType(PlayerEvent.ContentResolveStart::class.java).map { it.mediaItem }

    /**
     * Emits true each time the player reaches ExoPlayer's READY state (Ready, or SourceChanged when
     * it plays once ready; see PlayerStateMapper).
     */
    override fun observeReady(): Observable<Boolean> =
        observePlayerEvents().filter { it is PlayerEvent.Ready || it is PlayerEvent.SourceChanged }.map { true }

    fun observeAnalyticsMetaData(): Observable<VideoEvent> = exoPlayerEventHandler.analyticsEvents

    /**
     * The queue of items this session plays; it prepares each item on this session.
     */
    private val sessionPlaylist by lazy { Playlist(this) }

    fun getPlaylist(): Playlist = sessionPlaylist

    /**
     * Each end of the video (ExoPlayer's ENDED state, which PlayerStateMapper publishes as
     * Prepared), with whether the playlist goes on to the next item (its ready flag gates the
     * automatic play-next).
     */
    fun observeVideoCompleted(): Observable<PlayNextState> =
        observePlayerEvents().filter { it is PlayerEvent.Prepared }.map { PlayNextState(getPlaylist().isReady()) }

    /** The ends of the video, on which the player view's presenter plays the playlist's next item. */
    val nextItemStream: Observable<PlayNextState> get() = observeVideoCompleted()

    /** The item the playlist switched to and the cast state, as the player view's presenter last saw them. */
    val currentVideoItemState = app.player2.BehaviorStateHolder<MediaItem>()
    val adsInfoState = app.player2.BehaviorStateHolder<app.cast2.CastState>()

    /**
     * The queue calls, as the overlays that take this session as their player make them, go to
     * the session's playlist.
     */
    override fun addItem(item: MediaItem, index: Int) = sessionPlaylist.addItem(item, index)

    override fun addAllItems(items: List<MediaItem>, index: Int) = sessionPlaylist.addAllItems(items, index)

    override fun isPlaying2(): Boolean = sessionPlaylist.isPlaying2()

    override fun getCurrentItem(): MediaItem? = sessionPlaylist.getCurrentItem()

    override fun playNext(source: ChangeSource, reason: NextItemReason) = sessionPlaylist.playNext(source, reason)

    fun observeTrackSelections(): Observable<TrackSelectionArray> {
        return exoPlayerEventHandler.trackSelectionsObservable
    }

    fun observeTrackGroups(): Observable<TrackGroupArray> {
        return exoPlayerEventHandler.trackGroupsObservable
    }

    /**
     * The track selection views of the "playerSession" scope: the cast controls attach them once
     * the selection buttons are set, show the controller when one is dismissed, and release them.
     */
    private val selectionPresenter: SelectionPresenter by getKoin().getOrCreateScope("playerSession", PLAYER_SCOPE).inject()

    fun initControls() {
        selectionPresenter.setPlayerAttributes(attributes)
        selectionPresenter.refreshSelection()
    }

    fun observeTrackSelectionView(): Observable<Unit> = selectionPresenter.observeDismissed()

    fun releaseViews() = selectionPresenter.releaseSelections()

    /**
     * Inflates the overlay container layout the player view's XML names into the container.
     */
    fun attachOverlayContainer(container: ViewGroup) {
        LayoutInflater.from(container.context).inflate(attributes.overlayContainerLayoutId, container, true)
    }

    /**
     * Ticks once a second for as long as the player controls are visible; the duration and
     * position streams read the player on each tick.
     */
    private val controlsVisibleTicker: Observable<Long> by lazy {
        observeControlsVisibility().switchMap { visible ->
            if (visible) Observable.interval(0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()) else Observable.empty()
        }
    }

    fun observeDuration(): Observable<Long> = controlsVisibleTicker.map { getDurationMs() }

    fun observePosition(): Observable<Long> = controlsVisibleTicker.map { getCurrentPositionMs() }

    fun observeBufferedPosition(): Observable<Long> = controlsVisibleTicker.map { getBufferedPosition() }

    fun observeDurationText(): Observable<String> = observeDuration().map { TimeFormatter.formatDuration(it) }

    fun observeVideoSize(): Observable<VideoSize> {
        return speedTracker.videoSizeEvents
    }

    fun observeVolume(): Observable<Float> {
        return audioFocusHandler.volumeChanges()
    }

    override fun provideKoin(): Koin {
        return koinInstance
    }

    fun getPlayerView(): DiscoveryMediaPlayerView? {
        return playerView
    }

    override fun play() {
        queueReset()
    }

    /** Releases the session's player (as a restart does before it re-creates one). */
    fun releaseSession() = queueReset()

    private fun queueReset() {
        clearPendingState()
        mediaSession.deactivate()

        player?.removeListener(exoPlayerEventHandler)
        player?.removeListener(speedTracker)
        audioFocusHandler.release()
        player?.removeListener(audioFocusHandler)
        // Stored before release() so the state is read from a live player.
        exoPlayerInstanceState.savePlayerState(player)
        player?.release()

        // Also clears the position tracker's player, keeping both references in step.
        setPlayer(null)
        playbackStoppedUseCase.onRelease()

        debugTextViewHelperProvider.detach()
    }

    fun clearState() = clearPendingState()

    private fun clearPendingState() {
        pendingState = null
        pendingPositionMs = 0
        pendingDurationMs = 0
    }

    override fun pause() {
        queueReset()
        attachPlayer()
    }

    override fun stop(reset: Boolean) {
        player?.stop()
        if (reset) player?.clearMediaItems()
        playbackStoppedUseCase.onStop()
    }

    private fun attachPlayer() {
        setPlayer(getKoin().getOrCreateScope("playerSession", PLAYER_SCOPE).get<ExoPlayer>())
        getPlayerView()?.player = player

        // Runs after setPlayer, since it acts on the current player and does nothing when that is
        // null.
        configureAudioFocus()

        player?.addListener(exoPlayerEventHandler)
        player?.addAnalyticsListener(exoPlayerEventHandler)
        player?.addListener(speedTracker)
        audioFocusHandler.startObserving()
        player?.addListener(audioFocusHandler)

        // Clearing the flag stops a later prepareMediaItem with this metadata from resetting saved
        // state again.
        currentMediaItem.metadata?.run {
            setPlaylistItemChange(false)
            metadataSubject.publish(this)
        }

        player?.let {
            debugTextViewHelperProvider.attach(it, getPlayerView())
        }

        // While casting, the local player is neither restored nor prepared; position and duration
        // come from the cast session.
        if (!castInteractor.isConnected()) {
            val startMs = currentMediaItem.metadata?.startPosition?.positionMs
            exoPlayerInstanceState.restorePlayback(player, startMs)
            prepareMediaSource()
        }
    }

    private fun prepareMediaSource() {
        // Without a content URL the player stays attached but unprepared and the media session
        // stays inactive.
        if (currentMediaItem.contentUrl != null) {
            val mediaSource: MediaSource = get<MediaSource> { parametersOf(currentMediaItem) }
            exoPlayerEventHandler.resumePlayback()
            mediaSession.activate(player, currentMediaItem, seekMediator)
            // resetPosition is false so the position applied by restorePlayback is kept.
            player?.setMediaSource(mediaSource, /* resetPosition= */ false)
            player?.prepare()
            seekToStartPosition(currentMediaItem)
        }
    }

    private fun seekToStartPosition(mediaItem: MediaItem) {
        when (val startPosition = mediaItem.metadata?.startPosition) {
            is StartPosition.Position -> {
                // A start of zero or less leaves the player where restorePlayback put it.
                if (startPosition.startPositionMs > 0) {
                    DiscoLogger.logVerbose("seekToStartPosition: ${startPosition.startPositionMs}")
                    seekTo(
                        SeekRequest(
                            0L,
                            startPosition.startPositionMs,
                            SeekInitiator.PLAYER
                        )
                    )
                }
            }
            is StartPosition.Beginning -> {
                // No seek, so the player keeps its default position.
                DiscoLogger.logVerbose("seekToStartPosition: live edge")
            }
            is StartPosition.Unset -> {
                DiscoLogger.logVerbose("seekToStartPosition: start over")
                // Unset seeks to 1 ms directly, bypassing the seek mediator.
                seekToPosition(1L)
            }
            else -> {}
        }
    }

    @JvmName("assignPlayer") // the player property's own setter takes setPlayer
    private fun setPlayer(value: ExoPlayer?) {
        positionTracker.player = value
        player = value
    }

    private fun setMediaItem(value: MediaItem) {
        positionTracker.state = value
        currentMediaItem = value
    }

    private fun updateMediaItem(
        newMediaItem: MediaItem
    ) {
        // With captions enabled and the same mediaId, the previous start position wins over the
        // one in the new item.
        if (viewConfig?.closedCaptionsEnabled == true) {
            val currentMediaItem = this.currentMediaItem
            DiscoLogger.logVerbose(
                "isBackgrounded: $wasBackgrounded, last position from current media item: ${currentMediaItem.metadata?.startPosition?.positionMs} " +
                        "new position from the new media item: ${newMediaItem.metadata?.startPosition?.positionMs}")

            val updatedMediaItem = if (currentMediaItem.metadata?.startPosition != null
                    && newMediaItem.metadata != null
                    && currentMediaItem.mediaId == newMediaItem.mediaId) {
                // Both non-null by the conditions above.
                val updatedMetadata = newMediaItem.metadata!!.copy(startPosition = currentMediaItem.metadata!!.startPosition)
                newMediaItem.copy(metadata = updatedMetadata)
            } else {
                newMediaItem
            }
            setMediaItem(updatedMediaItem)
        } else {
            setMediaItem(newMediaItem)
        }
    }

    fun setPlayWhenReady(discovered: Boolean) {
        player?.playWhenReady = discovered
    }

    /**
     * Null when there is no player or no resolver for the playback id; otherwise the manifest
     * timestamp plus the position inside the period.
     */
    fun getTotalPositionMs() =
        getManifestPosition()?.let { manifestPositionMs ->
            manifestPositionMs + getPlaybackPositionMs()
        }

    private fun getManifestPosition(): Long? {
        val player = player
        return if (player != null) {
            val manifestSource = manifestTracker.createResolver(currentMediaItem.mediaType)
            player.currentManifest?.let { ManifestWrapper(it).getPeriodMetadata(player.currentPeriodIndex) }
                ?.let { manifestSource?.resolveTimestamp(it) }
        } else {
            null
        }
    }

    private fun getPlaybackPositionMs(): Long =
        player?.run {
            // An empty timeline yields 0.
            if (!currentTimeline.isEmpty) {
                timelineHelper.resolve(
                    currentTimeline,
                    currentPeriodIndex,
                    currentWindowIndex,
                    currentPosition
                ).positionInPeriodMs
            } else {
                0L
            }
        } ?: 0L

    fun restoreVolume() {
        // savedVolume is not cleared, so each restore reapplies the last muted-from value.
        savedVolume?.let { player?.setVolume(it) }
    }

    fun mute() {
        savedVolume = player?.volume
        player?.setVolume(0f)
    }

    /**
     * Muting saves the volume that unmuting restores (mute, restoreVolume).
     */
    var audioMuted: Boolean
        get() = player?.volume == 0f
        set(value) {
            if (value) mute() else restoreVolume()
        }

    /**
     * The volume reaching 0 (muted) and leaving it.
     */
    fun observeMuteEnabled(): Observable<Float> = observeVolume().filter { it == 0f }

    fun observeMuteDisabled(): Observable<Float> = observeVolume().filter { it > 0f }

    /**
     * The config's track preferences, applied to the track selector and track controller of the
     * "playerSession" scope, the ones the ExoPlayer is built with.
     */
    private val trackSelector: DefaultTrackSelector by getKoin().getOrCreateScope("playerSession", PLAYER_SCOPE).inject()

    private val trackController: TrackController by getKoin().getOrCreateScope("playerSession", PLAYER_SCOPE).inject()

    fun setPreferredAudioLanguages(languages: List<String>) =
        trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioLanguages(*languages.toTypedArray()))

    fun setPreferredCaptionsLanguages(languages: List<String>) =
        trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredTextLanguages(*languages.toTypedArray()))

    fun setPreferredCaptionsKind(roleFlags: Int) =
        trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredTextRoleFlags(roleFlags))

    fun setClosedCaptionsEnabled(enabled: Boolean) = trackController.setCaptionsEnabled(enabled)

    /**
     * The audio track the player selected, from the audio track selector of the "playerSession"
     * scope, with whether the user chose it.
     */
    private val audioTrackSelector: AudioTrackSelector by getKoin().getOrCreateScope("playerSession", PLAYER_SCOPE).inject()

    fun observeAudioLanguageChange(): Observable<TrackChange<Track.AudioTrack>> = audioTrackSelector.getTrackObservable()
        .filter { it.value is Track.AudioTrack }
        .map { TrackChange(it.value as Track.AudioTrack, it.isUserSelection) }

    fun observeAudioLanguage(): Observable<Track.AudioTrack> = observeAudioLanguageChange().map { it.value }

    /**
     * The caption track and the captions' on/off state, from the caption track controller of the
     * "playerSession" scope, with whether the user chose them.
     */
    private val captionTrackController: caption.CaptionTrackController by getKoin().getOrCreateScope("playerSession", PLAYER_SCOPE).inject()

    fun observeCaptionLanguageChange(): Observable<TrackChange<Track.CaptionTrack>> = captionTrackController.getTrackObservable()
        .filter { it.value is Track.CaptionTrack }
        .map { TrackChange(it.value as Track.CaptionTrack, it.isUserSelection) }

    fun observeCaptionLanguage(): Observable<Track.CaptionTrack> = observeCaptionLanguageChange().map { it.value }

    fun observeCaptionStateChange(): Observable<TrackChange<Boolean>> = captionTrackController.isEnabled()

    fun observeCaptionState(): Observable<Boolean> = observeCaptionStateChange().map { it.value }

    fun observeCaptionsMode(): Observable<Boolean> = observeCaptionState().filter { it }

    /**
     * Signals for each audio track selection and each cast session event (the overlay controller
     * gates the play-next and cast-ad controls on them).
     */
    val audioTrackSelectedStream: Observable<LifecycleEvent.EVENT> get() = observeAudioLanguageChange().map { LifecycleEvent.EVENT }
    val castStateStream: Observable<LifecycleEvent.EVENT> get() = castInteractor.observeCastState().map { LifecycleEvent.EVENT }

    fun seekToLiveEdge() {
        seekToPosition(positionTracker.positionMs)
    }

    /**
     * Returns a target and does not seek. With position 30000, increment 10000 and factor 2 it
     * gives 10000; from 5000 it clamps to 0.
     */
    fun rewind(speedFactor: Int): Long {
        val currentPosition = getContentPositionMs()
        val seekBackIncrementMs = playerConfigOrNull.seekIncrementMs().toLong()
        return max(currentPosition - seekBackIncrementMs * speedFactor, 0L)
    }

    fun fastForward(speedFactor: Int): Long {
        val currentPosition = getContentPositionMs()
        val seekForwardIncrementMs = playerConfigOrNull.seekIncrementMs().toLong()
        // Capped at the duration converted to content time. With position 50000, increment 10000,
        // factor 3 and a 60000 converted duration, it gives 60000.
        return min(currentPosition + (seekForwardIncrementMs * speedFactor), playerTimeConversionUtil.convertPosition(getDurationMs()))
    }

    private val playerConfigOrNull
        get() = config.playerView

    fun seekTo(seekRequest: SeekRequest) {
        // While mediating, the seek goes to the mediator. The cast position is set at once, but
        // only when cast is connected.
        if (seekMediator.isMediating) {
            seekMediator.requestSeek(seekRequest)
            setCastPosition(seekRequest.endMs)
        } else {
            seekToPosition(seekRequest.endMs)
        }
    }

    /**
     * A user seek from the current position to positionMs.
     */
    fun seekTo(positionMs: Long) = seekTo(SeekRequest(getCurrentPositionMs(), positionMs, SeekInitiator.USER))

    /**
     * Plays from the start: a user seek to 0, then play.
     */
    fun restart() {
        seekTo(0L)
        setPlayWhenReady(true)
    }

    /**
     * A time bar scrub begins and ends as a seek on this player's events (the PlayerEvent bus of
     * the "playerSession" scope); the seek to the scrubbed position follows the end.
     */
    private val playerEventBus: BehaviorStateHolder<PlayerEvent> by lazy {
        getKoin().getOrCreateScope("playerSession", PLAYER_SCOPE).get(TypeQualifier(PlayerEvent::class))
    }

    fun beginScrub() = playerEventBus.publish(PlayerEvent.SeekStart(getCurrentPositionMs(), getCurrentPositionMs()))

    fun endScrub() = playerEventBus.publish(PlayerEvent.SeekEnd)

    fun seekToPosition(positionMs: Long) {
        // Long.MIN_VALUE is reported as the origin when there is no player.
        exoPlayerEventHandler.seek(player?.currentPosition ?: Long.MIN_VALUE, positionMs)
        player?.seekTo(positionMs)
    }

    fun attachLifecycle(lifecycle: Lifecycle) {
        exoPlayerLifecycleObserver.lifecycleManager = clockProvider
        subscribeLifecycleEvents()
        lifecycle.addObserver(exoPlayerLifecycleObserver)
        // The skip-section and about-to-end managers follow the same lifecycle (they listen between
        // ON_START and ON_STOP).
        skipSectionManager.bindLifecycle(lifecycle)
        videoAboutToEndManager.bindLifecycle(lifecycle)
    }

    /**
     * The skip-intro and skip-recap offers and the about-to-end signal of the content playing, from
     * the managers of the "playerSession" scope.
     */
    private val skipSectionManager: SkipSectionManager by getKoin().getOrCreateScope("playerSession", PLAYER_SCOPE).inject()

    private val videoAboutToEndManager: VideoAboutToEndManager by getKoin().getOrCreateScope("playerSession", PLAYER_SCOPE).inject()

    fun observeIntroSection(): Observable<ralvatro.SkipSection.Intro> = skipSectionManager.introSections

    fun observeRecapSection(): Observable<ralvatro.SkipSection.Recap> = skipSectionManager.recapSections

    fun observeVideoAboutToEnd(): Observable<Boolean> = videoAboutToEndManager.getAboutToEndObservable()

    /**
     * These join the same disposables as the init subscriptions, so the reset signal's clear()
     * disposes those too, and attachLifecycle does not re-create them.
     */
    private fun subscribeLifecycleEvents() = disposables.addAll(

        exoPlayerLifecycleObserver.startSignal.getObservable().subscribe {
            // Lets the next prepareMediaItem load content again.
            playerReady = false
        },

        exoPlayerLifecycleObserver.restartSignal.getObservable().subscribe {
            // Reads the position before play() releases the player, so the snapshot still reflects
            // the old player.
            updateMetadataPosition()
            play()
            playerReady = true
            wasBackgrounded = true
        },

        exoPlayerLifecycleObserver.resetSignal.getObservable().subscribe {
            wasBackgrounded = false
            disposables.clear()
        },

        exoPlayerLifecycleObserver.pauseSignal.getObservable().subscribe {
            // Volume is only saved and zeroed when the config is ready; resume restores it under
            // the same condition.
            if (config.isReady()) {
                mute()
            }
        },

        exoPlayerLifecycleObserver.resumeSignal.getObservable().subscribe {
            if (config.isReady()) {
                restoreVolume()
            }
        }
    )

    fun setControllerVisibilityListener(view: DiscoveryMediaPlayerView?) {
        playerView = view
    }

    fun observeControlsVisibility(): Observable<Boolean> {
        return exoPlayerEventHandler.controlsVisibilityEventObservable
    }

    fun setConfig(config: PlayerConfig) {
        this.viewConfig = config
    }

    /**
     * The partner logo to show with the content, kept in the session's player config.
     */
    fun setPartnerLogoUrl(partnerLogoUrl: String?) {
        viewConfig = viewConfig?.copy(partnerLogoUrl = partnerLogoUrl)
    }

    fun setDiscovered(state: Boolean) {
        exoPlayerInstanceState.setPlayWhenReady(state)
    }

    fun setVolume(volume: Float) {
        player?.setVolume(volume)
    }

    fun setPlaybackSpeed(speed: Float) {
        player?.setPlaybackSpeed(speed)
    }

    /**
     * The speed factors of the fast-forward and rewind actions the player controls dispatch.
     */
    private val ffSpeedFactor: PublishSubject<Int> = PublishSubject.create()
    private val rwdSpeedFactor: PublishSubject<Int> = PublishSubject.create()

    fun startFastForward(speedFactor: Int) = ffSpeedFactor.onNext(speedFactor)

    fun startRewind(speedFactor: Int) = rwdSpeedFactor.onNext(speedFactor)

    fun observeFfSpeedFactor(): Observable<Int> = ffSpeedFactor

    fun observeRwdSpeedFactor(): Observable<Int> = rwdSpeedFactor

    fun skipToPrevious() {
        player?.seekToPrevious()
    }

    fun saveState(superState: Parcelable?): Parcelable? {
        return exoPlayerInstanceState.saveState(superState)
    }

    fun restoreState(restoredState: Parcelable?): Parcelable? {
        return exoPlayerInstanceState.restoreState(restoredState)
    }

    fun clearVideoSurface() {
        // Silently does nothing unless player, view and surface all exist.
        val currentPlayer = player ?: return
        val playerView = getPlayerView() ?: return
        val videoSurfaceView = playerView.videoSurfaceView ?: return

        // Throws ClassCastException if the view's surface is not a SurfaceView.
        val surfaceView = videoSurfaceView as SurfaceView
        // Detaching, invalidating and reattaching the same surface makes the player bind to it
        // again.
        currentPlayer.videoComponent?.clearVideoSurfaceView(surfaceView)
        surfaceView.invalidate()
        currentPlayer.videoComponent?.setVideoSurfaceView(surfaceView)
    }

    /**
     * A player is attached and has left the idle state.
     */
    fun isPrepared(): Boolean = player?.let { it.playbackState != Player.STATE_IDLE } ?: false

    fun isPlayWhenReady(): Boolean = player?.playWhenReady ?: false

    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    fun prepare() {
        player?.prepare()
    }

    fun prepareAndSeekForward() {
        player?.let {
            it.prepare()
            // Moves 100 ms past the current position right after prepare.
            it.seekTo(it.currentPosition + 100)
        }
    }

    private fun refreshManifest() {
        // Without a player nothing is published; the publisher is looked up per playback id.
        val player = player ?: return
        val publisher = manifestHelper.createPublisher(currentMediaItem.mediaType)
        player.currentManifest?.let { ManifestWrapper(it).getMetadata() }?.let { publisher?.onManifestMetadata(it) }
    }
}
