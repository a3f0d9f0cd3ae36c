package app.player6

import android.content.Context
import android.os.Parcelable
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.PlayerConfig
import com.veltavo.playerview.PlayerViewAttributes
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import player.AudioFocusRequester
import cast.CastManager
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
import position.ContentPositionProvider
import app.state3.AppState
import app.timedmetadata.ManifestWrapper
import app.timedmetadata.PublisherFactory
import app.timedmetadata.TimestampResolverFactory
import player.position.PeriodPositionResolver
import usecase.PlaybackStoppedUseCase
import java.util.Calendar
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
    context: Context,
    override val koinInstance: Koin = KoinHolder.getOrInitKoin(context)
) : KoinProvider,
    PlayerController, ContentPositionProvider {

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

    fun getCurrentPositionMs(): Long {
        return player?.currentPosition ?: 0L
    }

    fun getLastPlayerEvent() = exoPlayerEventHandler.getCurrentState()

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

    fun observeTrackSelections(): Observable<TrackSelectionArray> {
        return exoPlayerEventHandler.trackSelectionsObservable
    }

    fun observeTrackGroups(): Observable<TrackGroupArray> {
        return exoPlayerEventHandler.trackGroupsObservable
    }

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

    fun seekToPosition(positionMs: Long) {
        // Long.MIN_VALUE is reported as the origin when there is no player.
        exoPlayerEventHandler.seek(player?.currentPosition ?: Long.MIN_VALUE, positionMs)
        player?.seekTo(positionMs)
    }

    fun attachLifecycle(lifecycle: Lifecycle) {
        exoPlayerLifecycleObserver.lifecycleManager = clockProvider
        subscribeLifecycleEvents()
        lifecycle.addObserver(exoPlayerLifecycleObserver)
    }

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

    fun setDiscovered(state: Boolean) {
        exoPlayerInstanceState.setPlayWhenReady(state)
    }

    fun setVolume(volume: Float) {
        player?.setVolume(volume)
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
