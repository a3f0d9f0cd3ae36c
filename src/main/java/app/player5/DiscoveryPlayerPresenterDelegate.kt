/*
 * Turns a PlayerSession and a CastPlayerEvents source into the observable streams and commands of
 * PlayerControls that a player UI binds to. Duration, position and buffered-position values are
 * read from the session once a second while controls are visible, and they drive the seek-button,
 * live-label and rewound events through dead-band checks. userSeekPositions is the shared state:
 * seekByUser publishes targets into it, and both position pipelines observe it. Commands go to the
 * session, its player view, the Koin-injected FullScreenHandler and BackPressHandler, or the HDMI
 * switcher. Most streams are lazy, so they are built on first access.
 */
package app.player5

import android.app.Activity
import app.ads.interactive.DalteRenCallbackEvent
import app.ads.overlay3.CastPositionTracker
import app.di12.KoinHolder
import app.di12.KoinProvider
import app.di12.schedulerQualifier
import time.format.TimeFormatter
import app.logging2.DiscoLogger as PlayerLogger
import app.media.MediaItem as MediaItem2
import app.playback.toListOrNull
import app.playback.ResourceHelper
import app.playback.isTablet
import app.player6.PlayerSession
import app.playerui.BehaviorSubjectHolder
import app.playerui.R
import com.veltavo.playerview.BackPressHandler
import com.veltavo.playerview.FullScreenHandler
import com.veltavo.playerview.MediaPlayerProvider
import com.veltavo.playerview.PlayerViewAttributes
import hdmi.HdmiMode
import hdmi.HdmiModeSwitch
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import org.koin.core.Koin
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import player.model.FullscreenMode
import player.model.SeekInitiator
import player.model.SeekRequest
import player.model.VideoStreamType
import java.util.concurrent.TimeUnit

/**
 * koinInstance defaults to KoinHolder.getKoinInstance() unless a caller passes another Koin, for
 * example a separate one in tests.
 */
class DiscoveryPlayerPresenterDelegate(
    private val exoPlayerWrapper: PlayerSession,
    private val playerEventsCoordinator: CastPlayerEvents,
    private val playerTimeConversionUtil: CastPositionTracker,
    private val resourcesWrapper: ResourceHelper,
    private val hdmiModeSwitcher: HdmiModeSwitch,
    override val koinInstance: Koin = KoinHolder.getKoinInstance()
) : KoinProvider, PlayerControls {

    init {
        // Logging the instance's toString tells apart delegates created for separate player
        // screens.
        PlayerLogger.logVerbose("Creating DiscoveryPlayerPresenterDelegate - $this")
    }

    /**
     * Resolved once on first use and supplies deadBandMs, controllerShowTimeoutMs and
     * hidePlayPauseOnSimulcast to the checks below.
     */
    override val attributes: PlayerViewAttributes by lazy { MediaPlayerProvider.getInstance() }

    override val showControlsEvent: Observable<PlayerEvent.Event> by lazy {
        exoPlayerWrapper.isVisibleObservable()
            .s { isVisible -> isVisible }
            .K { PlayerEvent.Event }
    }

    override val hideControlsEvent: Observable<PlayerEvent.Event> by lazy {
        exoPlayerWrapper.isVisibleObservable()
            .s { isVisible -> !isVisible }
            .K { PlayerEvent.Event }
    }

    override val playEvent: Observable<PlayerEvent.Event> = playerEventsCoordinator.playEvents()
    override val pauseEvent: Observable<PlayerEvent.Event> = playerEventsCoordinator.pauseEvents()
    override val stopEvent: Observable<PlayerEvent.Event> = playerEventsCoordinator.stopEvents()

    override val rwdEnableEvent: Observable<PlayerEvent.Event> by lazy {
        enableEventFor(::isAfterInitialDeadBand)
    }

    override val rwdDisableEvent: Observable<PlayerEvent.Event> by lazy {
        enableEventFor(::isWithinInitialDeadBand)
    }

    override val ffwdEnableEvent: Observable<PlayerEvent.Event> by lazy {
        enableEventFor(::isBeforeFinalDeadBand)
    }

    override val ffwdDisableEvent: Observable<PlayerEvent.Event> by lazy {
        enableEventFor(::isWithinFinalDeadBand)
    }

    override val enablePlayerUISetupForVOD: Observable<PlayerEvent.Event> by lazy {
        videoStreamTypeObserver
            .s { it == VideoStreamType.Vod }
            .K { PlayerEvent.Event }
    }
    /**
     * StartOverLive and StartOverOnNow share one setup event, while the label events below tell
     * them apart.
     */
    override val enablePlayerUISetupForStartoverLive: Observable<PlayerEvent.Event> by lazy {
        videoStreamTypeObserver
            .s { it == VideoStreamType.StartOverLive || it == VideoStreamType.StartOverOnNow }
            .K { PlayerEvent.Event }
    }
    override val enablePlayerUISetupForSimulcastLive: Observable<PlayerEvent.Event> by lazy {
        videoStreamTypeObserver
            .s { it == VideoStreamType.SimulcastLive }
            .K { PlayerEvent.Event }
    }

    /**
     * Lives for StartOverLive and SimulcastLive through shouldShowLiveLabel, and then
     * onlyAtLiveEdge ties it to playPositionUpdates.
     */
    override val showLiveLabelEvent: Observable<PlayerEvent.Event> by lazy {
        videoStreamTypeObserver
            .s { videoStreamType -> videoStreamType.shouldShowLiveLabel() }
            .onlyAtLiveEdge()
    }
    override val showOnNowLabelEvent: Observable<PlayerEvent.Event> by lazy {
        videoStreamTypeObserver
            .s { videoStreamType -> videoStreamType is VideoStreamType.StartOverOnNow }
            .onlyAtLiveEdge()
    }
    override val showLiveRewoundEvent: Observable<PlayerEvent.Event> by lazy {
        videoStreamTypeObserver
            .s { videoStreamType -> videoStreamType is VideoStreamType.StartOverLive }
            .onlyWhenRewound()
    }
    override val showOnNowRewoundEvent: Observable<PlayerEvent.Event> by lazy {
        videoStreamTypeObserver
            .s { videoStreamType -> videoStreamType is VideoStreamType.StartOverOnNow }
            .onlyWhenRewound()
    }
    /**
     * attributes.hidePlayPauseOnSimulcast is read in the lambda, so the stream type and the
     * attribute are both checked for each metadata item.
     */
    override val hidePlayPauseOnSimulcastEvent: Observable<PlayerEvent.Event> by lazy {
        videoStreamTypeObserver
            .s { it is VideoStreamType.SimulcastLive && attributes.hidePlayPauseOnSimulcast }
            .K { PlayerEvent.Event }
    }

    override val durationObservable: Observable<String> by lazy {
        // Subtracts the tracker's stream time offset and clamps at zero: duration 3_600_000 with
        // offset 600_000 gives 3_000_000, and an offset of 4_000_000 gives 0 rather than a
        // negative duration.
        durationMsObservable.K { durationInStreamTime ->
            maxOf(0L, durationInStreamTime - playerTimeConversionUtil.streamTimeOffsetMs()).formatDuration()
        }
    }

    override val playPositionObservable: Observable<String> by lazy {
        playPositionMsObservable.K { positionInContentTime -> positionInContentTime.formatDuration() }
    }

    override val liveOffsetObservable: Observable<String> by lazy {
        // Position minus duration is zero or below when the player is behind the end: position
        // 3_540_000 with duration 3_600_000 formats -60_000.
        seekablePlayPositionUpdates.K {
            (playerEventsCoordinator.currentPositionMs() - exoPlayerWrapper.getDurationMs()).formatDuration()
        }
    }

    override val titleObservable: Observable<String> = exoPlayerWrapper.metadataObservable.K { it.title }
    override val subTitleObservable: Observable<String> = exoPlayerWrapper.metadataObservable.K { it.subTitle }
    override val seasonEpisodeObservable: Observable<String> =
        exoPlayerWrapper.metadataObservable.K { seasonEpisodeText(it) }

    override val durationMsObservable: Observable<Long> by lazy {
        // getDurationMs() is read again on each tick, so a live window that grows shows up while
        // controls stay visible.
        controlsVisibleTicker.K { exoPlayerWrapper.getDurationMs() }
    }

    override val playPositionMsObservable: Observable<Long> by lazy {
        // Two inputs: the position read on each visible-controls tick, and the user seek targets
        // from seekByUser.
        Observable.L(
            controlsVisibleTicker.K { playerEventsCoordinator.currentPositionMs() },
            userSeekPositions.observe()
        )
    }

    override val bufferedPositionMsObservable: Observable<Long> by lazy {
        controlsVisibleTicker.K { exoPlayerWrapper.getBufferedPositionMs() }
    }

    override val dalteRenCallbackEvents: PublishSubject<DalteRenCallbackEvent> = PublishSubject.create()

    override val bufferingEvent: Observable<PlayerEvent.Event> = playerEventsCoordinator.bufferingEvents()
    override val errorEvent: Observable<PlayerEvent.Event> = playerEventsCoordinator.errorEvents()
    override val completedEvent: Observable<PlayerEvent.Event> = playerEventsCoordinator.completedEvents()

    override val keepControlsVisibleEvent: Observable<PlayerEvent.Event> =
        playerEventsCoordinator.keepControlsVisibleEvents()
            .m {
                // Sets the timeout to -1 before showing the controller, and it stays so until
                // restoreControllerTimeout writes attributes.controllerShowTimeoutMs back.
                disableControllerTimeout()
                showControls()
            }
    override val restoreControlsTimeoutEvent: Observable<PlayerEvent.Event> =
        playerEventsCoordinator.restoreControlsTimeoutEvents()
            .m {
                // Restores the timeout first, so the controller shown next uses the configured
                // value.
                restoreControllerTimeout()
                showControls()
            }

    override val fullscreenModeObservable: Observable<FullscreenMode> by lazy {
        fullScreenHandler.fullscreenModeObservable()
    }

    override val fullscreenButtonClickObservable: Observable<FullscreenMode> by lazy { fullscreenModeSubject }

    val videoStreamTypeObserver: Observable<VideoStreamType> by lazy {
        exoPlayerWrapper.metadataObservable.K { it.playbackType }
    }

    override val adMarkerPosObservable: Observable<String> by lazy { adMarkerPosSubject }

    override val hidePlayPauseForInteractiveAdsObservable: Observable<Boolean> by lazy {
        // The when has no else branch, so each DalteRenCallbackEvent case must be listed here.
        // AdShown and AdClosed give false, and the playback-state cases give true.
        dalteRenCallbackEvents.K {
            when (it) {
                is DalteRenCallbackEvent.AdShown,
                DalteRenCallbackEvent.AdClosed -> false
                DalteRenCallbackEvent.AdStarted,
                DalteRenCallbackEvent.AdPaused,
                DalteRenCallbackEvent.AdResumed,
                DalteRenCallbackEvent.AdCompleted -> true
            }
        }
    }

    /**
     * Both handlers are injected lazily, so fullScreenHandler being declared below is fine. The
     * handler passed here is the same lazily resolved instance.
     */
    private val backPressHandler: BackPressHandler by inject { parametersOf(fullScreenHandler) }

    private val fullScreenHandler: FullScreenHandler by inject {
        // The player view is captured when the handler is first resolved, not when the delegate is
        // built.
        parametersOf(exoPlayerWrapper.getPlayerView())
    }

    private val fullscreenModeSubject: PublishSubject<FullscreenMode> by lazy { PublishSubject.create<FullscreenMode>() }

    private val adMarkerPosSubject: PublishSubject<String> by lazy { PublishSubject.create<String>() }

    /**
     * Written only by seekByUser and read by playPositionMsObservable and playPositionUpdates.
     */
    private val userSeekPositions = BehaviorSubjectHolder<Long>()

    // Ticks once a second for as long as the player controls are visible.
    private val controlsVisibleTicker: Observable<Long> by lazy {
        // For each visibility value, a new one-second chain is built on the scheduler Koin
        // resolves under schedulerQualifier(). Its lambda returns the isVisible captured for that
        // value.
        exoPlayerWrapper.isVisibleObservable().e0 { isVisible ->
            Observable.I(1L, TimeUnit.SECONDS).a0(1L)
                .O(get<Scheduler>(schedulerQualifier()))
                .h0 { isVisible }
        }
    }

    private val playPositionUpdates: Observable<Long> by lazy {
        // true comes from play events and false from pause events, and this is paired with
        // positions below in PlayPos.
        val isPlayingObservable = playEvent.K { true }.N(pauseEvent.K { false })
        // Three inputs: user seek targets, the current position read on play events combined with
        // showControlsEvent, and positions paired with play state whose condition keeps isPlaying
        // false. The final condition reads getDurationMs() on each item and requires it above
        // zero.
        Observable.M(
            userSeekPositions.observe(),
            playEvent.v { showControlsEvent }.K { playerEventsCoordinator.currentPositionMs() },
            Observable.e(isPlayingObservable, playPositionMsObservable) { isPlaying: Boolean, playPosition: Long ->
                PlayPos(isPlaying, playPosition)
            }
                .s { !it.isPlaying }
                .K { it.playPosition }
        ).s { exoPlayerWrapper.getDurationMs() > 0L }
    }

    private val seekablePlayPositionUpdates: Observable<Long> by lazy {
        // Only stream types whose isSeekable is true lead on to playPositionUpdates.
        videoStreamTypeObserver
            .s { videoStreamType -> videoStreamType.isSeekable }
            .e0 { playPositionUpdates }
    }

    private fun enableEventFor(predicate: (Long) -> Boolean): Observable<PlayerEvent.Event> {
        // VOD positions come from playPositionMsObservable after the VOD setup event, and seekable
        // live types use seekablePlayPositionUpdates. Both meet the same predicate.
        return Observable.L(
            enablePlayerUISetupForVOD.e0 { playPositionMsObservable },
            seekablePlayPositionUpdates
        )
            .s { predicate(it) }
            .K { PlayerEvent.Event }
    }

    // Emits while the position is away from the end of the stream.
    private fun <T> Observable<T>.onlyWhenRewound(): Observable<PlayerEvent.Event> {
        return e0 { playPositionUpdates }
            .s { isBeforeFinalDeadBand(it) }
            .K { PlayerEvent.Event }
    }

    // Emits while the position is within the dead band at the end of the stream.
    private fun <T> Observable<T>.onlyAtLiveEdge(): Observable<PlayerEvent.Event> {
        return e0 { playPositionUpdates }
            .s { isWithinFinalDeadBand(it) }
            .K { PlayerEvent.Event }
    }

    private fun seasonEpisodeText(metadata: MediaItem2.Metadata): String {
        // A value stored under either key that is not an Int makes the as Int? cast throw.
        val list = toListOrNull(
            *arrayOf(
                metadata.extraInformation["SEASON_NUMBER"] as Int?,
                metadata.extraInformation["EPISODE_NUMBER"] as Int?,
            )
        )
        // A null from toListOrNull gives an empty string. Otherwise entries 0 and 1 fill
        // R.string.season_episode as season and episode.
        val s1 = list?.let { numbers ->
            val seasonNumber = numbers[0]
            val episodeNumber = numbers[1]
            resourcesWrapper.getString2(
                R.string.season_episode,
                seasonNumber,
                episodeNumber
            )
        }
        return s1.orEmpty()
    }

    private fun VideoStreamType.shouldShowLiveLabel(): Boolean {
        return this is VideoStreamType.StartOverLive || this is VideoStreamType.SimulcastLive
    }

    private fun Long.formatDuration(): String {
        return TimeFormatter.formatDuration(this)
    }

    /**
     * With deadBandMs 10_000, a position of 10_001 enables rewind, while 10_000 exactly still
     * counts as inside the initial band.
     */
    private fun isAfterInitialDeadBand(playPosMs: Long): Boolean {
        return playPosMs > attributes.deadBandMs
    }

    private fun isWithinInitialDeadBand(playPosMs: Long): Boolean {
        return !isAfterInitialDeadBand(playPosMs)
    }

    private fun isBeforeFinalDeadBand(playPosMs: Long): Boolean {
        return !isWithinFinalDeadBand(playPosMs)
    }

    /**
     * Duration 600_000 and deadBandMs 10_000 put the final band above 590_000: 595_000 is inside,
     * and 590_000 exactly is still before it. Duration is read on each call.
     */
    private fun isWithinFinalDeadBand(playPosMs: Long): Boolean {
        return playPosMs > exoPlayerWrapper.getDurationMs() - attributes.deadBandMs
    }

    /**
     * Read from the session on each access, not cached from play or pause events.
     */
    override val isPlaying: Boolean
        get() = exoPlayerWrapper.isPlaying()

    override fun seekTo(positionMs: Long) {
        exoPlayerWrapper.seekToPosition(positionMs)
    }

    override fun seekByUser(positionMs: Long) {
        // The position is read before seeking so the SeekRequest carries both the start and the
        // target, tagged USER.
        val currentPosition = exoPlayerWrapper.getCurrentPositionMs()
        exoPlayerWrapper.seek(SeekRequest(currentPosition, positionMs, SeekInitiator.USER))
        // The target is published only after the seek request is issued.
        userSeekPositions.publish(positionMs)
    }

    override fun rewind(steps: Int) {
        // The session turns the step count into a target, which then takes the user seek path and
        // is published to userSeekPositions.
        seekByUser(exoPlayerWrapper.rewindTargetMs(steps))
    }

    override fun fastForward(steps: Int) {
        seekByUser(exoPlayerWrapper.fastForwardTargetMs(steps))
    }

    override fun setFullscreenMode(fullscreenMode: FullscreenMode, orientation: Int) {
        fullScreenHandler.setFullscreenMode(fullscreenMode, orientation)
    }

    override fun onOrientationChanged(orientation: Int) {
        fullScreenHandler.onOrientationChanged(orientation)
        // The mode is read after the handler has processed the orientation, so subscribers get the
        // resulting mode. Only this method feeds fullscreenModeSubject.
        fullscreenModeSubject.onNext(fullScreenHandler.currentFullscreenMode())
    }

    override fun toggleFullscreen() {
        fullScreenHandler.toggle()
    }

    override fun setAdMarkerPosition(position: String) {
        adMarkerPosSubject.onNext(position)
    }

    override fun updateMetadata(newMetadata: MediaItem2.Metadata) {
        exoPlayerWrapper.updateMetadata(newMetadata)
    }

    override fun restartPlayback() {
        exoPlayerWrapper.restart()
    }

    override fun enableControllerHideOnTouch() {
        exoPlayerWrapper.getPlayerView()?.setControllerHideOnTouch(true)
    }

    override fun disableControllerHideOnTouch() {
        exoPlayerWrapper.getPlayerView()?.setControllerHideOnTouch(false)
    }

    override fun disableControllerTimeout() {
        // Like the other view commands, this does nothing when the session has no player view.
        exoPlayerWrapper.getPlayerView()?.setControllerShowTimeoutMs(-1)
    }

    override fun restoreControllerTimeout() {
        exoPlayerWrapper.getPlayerView()?.setControllerShowTimeoutMs(attributes.controllerShowTimeoutMs)
    }

    override fun switchHdmiMode() {
        val view = exoPlayerWrapper.getPlayerView()
        if (view != null) {
            val context = view.context
            // Needs a view, a non-null context, a tablet, and a context that is an Activity
            // because its window is passed on. Otherwise nothing happens.
            if (context != null && context.isTablet() && context is Activity) {
                // The result callback only logs the outcome.
                hdmiModeSwitcher.setHdmiMode(HdmiMode.Mode.PLAYBACK, context.window) { result ->
                    PlayerLogger.logVerbose("HDMI mode change, result $result")
                }
            }
        }
    }

    override fun hideControls() {
        // Goes through the back-press handler built with fullScreenHandler, rather than calling
        // the view's hide method directly.
        backPressHandler.onBackPressed(exoPlayerWrapper.getPlayerView())
    }

    override fun showControls() {
        exoPlayerWrapper.getPlayerView()?.showController()
    }

    /**
     * Pairs the play state with a position so the last input of playPositionUpdates can keep
     * positions seen while paused.
     */
    private data class PlayPos(val isPlaying: Boolean, val playPosition: Long)
}
