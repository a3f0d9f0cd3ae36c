/*
 * Turns player, cast and lifecycle callbacks into a stream of analytics events and session
 * payloads. Public callbacks such as onPlayerStateChanged, handlePlaybackEvent and
 * onVideoDataUpdated update shared flags (currentPlayerState, lastPlayerState, lastEventType,
 * pendingResume, errorDispatched). They then build events, and each one passes through
 * dispatchEvent, which filters by cast state before calling dispatcher.a. The metric getters read
 * the shared muxCoreProperties that the setters write. initialize creates the session, and until
 * it runs, every call that goes through the nullable session field does nothing.
 */
package analytics

import android.content.Context
import app.cast2.CastState
import app.di7.KoinAware
import app.di7.KoinProvider
import logging.Logger
import app.mux2.MuxAppConfig
import app.mux2.MuxDataSource
import app.network.EventSender
import app.plugin.LifecycleEvent
import app.screen.ScreenMetrics
import media.drm.errors.DrmError
import media.drm.errors.ResourceError
import mux.data.MuxCoreProperties
import mux.data.MuxCustomerPlayerData
import mux.data.MuxCustomerVideoData
import mux.data.MuxCustomerViewData
import network.ConnectivityProvider
import org.koin.core.Koin
import org.koin.core.component.inject
import player.events.ViewEventType
import player.model.PlayerEvent
import player.model.VideoEvent
import player.model.VideoSize

/**
 * The constructor is private, so instances are built only through Factory.create.
 */
class PlayerAnalyticsTracker private constructor(
    private val muxAppConfig: MuxAppConfig,
    private val customerPlayerData: MuxCustomerPlayerData,
    private val muxCoreProperties: MuxCoreProperties,
    private val dispatcher: wr.c_2,
    private val enableLog: Boolean,
    private val koinInstance: Koin,
) : KoinAware, cs.c_2 {

    override fun provideKoin(): Koin = koinInstance

    companion object

    /**
     * Factory for creating PlayerAnalyticsTracker instances with flexible configuration.
     */
    class Factory {
        /**
         * Default arguments are evaluated on each call, so every tracker created without explicit
         * values gets its own MuxCoreProperties and wr.c_2, has logging off, and uses the Koin
         * instance looked up from the context.
         */
        fun create(
            context: Context,
            muxAppConfig: MuxAppConfig,
            customerPlayerData: MuxCustomerPlayerData,
            muxCoreProperties: MuxCoreProperties = MuxCoreProperties(),
            dispatcher: wr.c_2 = wr.c_2(),
            enableLog : Boolean = false,
            koinInstance: Koin = KoinProvider.getKoin(context),
        ): PlayerAnalyticsTracker {
            return PlayerAnalyticsTracker(
                muxAppConfig = muxAppConfig,
                customerPlayerData = customerPlayerData,
                muxCoreProperties = muxCoreProperties,
                dispatcher = dispatcher,
                enableLog = enableLog,
                koinInstance = koinInstance
            )
        }
    }

    /**
     * Stays null until initialize assigns it; every use goes through ?. and is skipped before
     * then.
     */
    private var session: cs.d_2? = null
    /**
     * These three fields use Koin's lazy inject, so each is resolved on first access, which
     * happens in initialize.
     */
    private val playerEvents: EventSender by inject()
    private val playerDataSource: ScreenMetrics by inject()
    private val playerMetrics: ConnectivityProvider by inject()

    /**
     * Set only after handlePlaybackEvent's handler runs and cleared on ON_STOP; isInterrupted
     * reads it.
     */
    private var lastEventType: ViewEventType? = null
    /**
     * Set by dispatchInternalError, blocks dispatchViewStart, and is cleared only by
     * handleSessionReset.
     */
    private var errorDispatched = false
    /**
     * isCasting holds only while the state is Connected. isCastPlaying is cleared on Connecting
     * and set again after one yr.s_2 passes while casting.
     */
    private var isCasting = false
    private var isCastPlaying = true
    /**
     * Set in handlePauseEvent and consumed by sendResumeIfPending.
     */
    private var pendingResume = false
    private var customerVideoData: MuxCustomerVideoData? = null
    private var customerViewData: MuxCustomerViewData? = null
    /**
     * Feeds createCustomData's data3 default as the text "true" or "false".
     */
    private var isAutoPlay = false
    /**
     * currentPlayerState is assigned before the handlers in onPlayerStateChanged and
     * lastPlayerState after them, so during a handler lastPlayerState still holds the previous
     * state.
     */
    private var lastPlayerState: PlayerEvent = PlayerEvent.Idle
    private var currentPlayerState: PlayerEvent = PlayerEvent.Idle

    override fun a(): Int? = getVideoSize().width
    override fun b(): Int = getPlayerSize().width
    override fun d(): Int? = getVideoSize().height
    /**
     * Returns false only when the last event was Replay or none, and the current state is
     * SourceChanged; for example, Start with any state gives true.
     */
    override fun e(): Boolean = isInterrupted() || currentPlayerState !is PlayerEvent.SourceChanged
    override fun f(): Int? = getVideoSourceBitrate()
    override fun g(): String = getVideoTitle()
    override fun h(): Long? = getDurationMillis()
    override fun i(): Int = getPlayerSize().height
    override fun j(): Float? = getVideoSourceFramerate()
    override fun getCurrentPosition(): Long = getViewPlayheadPosition()

    /**
     * getVideoTitle and setVideoTitle both use the contentMimeType field.
     */
    fun getVideoSize(): VideoSize = muxCoreProperties.sourceVideoDims
    fun getVideoSourceBitrate(): Int = muxCoreProperties.videoSourceBitrate
    fun getVideoSourceFramerate(): Float = muxCoreProperties.videoSourceFramerate
    fun getVideoTitle(): String = muxCoreProperties.contentMimeType
    fun getDurationMillis(): Long = muxCoreProperties.durationMillis
    fun getViewPlayheadPosition(): Long = muxCoreProperties.playHeadPositionMillis
    fun getPlayerSize(): VideoSize = muxCoreProperties.playerDims

    /**
     * True after ViewStart, Start or Noop. False after Replay, before any event, and after ON_STOP
     * clears lastEventType.
     */
    private fun isInterrupted(): Boolean {
        return lastEventType is ViewEventType.ViewStart || lastEventType is ViewEventType.Start || lastEventType is ViewEventType.Noop
    }

    fun initialize(
        customerVideoData: MuxCustomerVideoData,
        customerViewData: MuxCustomerViewData,
    ) {
        // The data source and event sender are registered on cs.d_2 before the session instance is
        // constructed.
        cs.d_2.u(MuxDataSource(muxAppConfig, playerMetrics))
        cs.d_2.v(playerEvents)

        this.customerVideoData = customerVideoData
        this.customerViewData = customerViewData

        val video = customerVideoData.toCustomerVideoData()
        val view = customerViewData.toViewData()
        val player = customerPlayerData.toPlayerData()
        val custom = createCustomData()

        // The initial payload combines player, video and view data with custom data built from the
        // current config and isAutoPlay.
        val payload = zr.d_2(
            player,
            video,
            view,
            custom
        )

        val muxSession = cs.d_2(
            this,
            muxAppConfig.playerName,
            payload,
            false,
        )
        muxSession.h(enableLog, true)
        session = muxSession
        dispatcher.b(muxSession)

        // Must come after session is assigned, because updateViewSize goes through session?.w.
        updateViewSize(playerDataSource.width, playerDataSource.height)

        // The view-start step is skipped if an internal error has already been dispatched.
        dispatchEvent(yr.v_2(null))
        dispatchEvent(yr.i0_2(null))
        dispatchViewStart()
    }

    /**
     * Leaving autoPlay out keeps the current flag. The resent payload rebuilds custom data, so a
     * changed flag shows up in data3.
     */
    fun setCustomerVideoData(
        customerVideoData: MuxCustomerVideoData?,
        autoPlay: Boolean = this.isAutoPlay,
    ) {
        this.customerVideoData = customerVideoData
        this.isAutoPlay = autoPlay
        dispatchCustomData()
    }


    /**
     * A null value falls back to the default view data when the payload is rebuilt.
     */
    fun setCustomerViewData(customerViewData: MuxCustomerViewData?) {
        this.customerViewData = customerViewData
        dispatchCustomData()
    }

    /**
     * The session field is not cleared, so later calls still reach the same session object.
     */
    fun releaseTracker() {
        session?.s()
        dispatcher.c()
    }

    /**
     * The setters store values as given into muxCoreProperties, which the overridden accessors a
     * through j read.
     */
    fun setDurationMillis(value: Long) {
        muxCoreProperties.durationMillis = value
    }

    fun setVideoTitle(value: String) {
        muxCoreProperties.contentMimeType = value
    }

    fun setPlayerPosition(value: Long) {
        muxCoreProperties.playHeadPositionMillis = value
    }

    fun setPlayerSize(value: VideoSize) {
        muxCoreProperties.playerDims = value
    }

    fun setVideoSize(value: VideoSize) {
        muxCoreProperties.sourceVideoDims = value
    }

    fun setVideoSourceBitrate(value: Int) {
        muxCoreProperties.videoSourceBitrate = value
    }

    fun setVideoSourceFramerate(value: Float) {
        muxCoreProperties.videoSourceFramerate = value
    }

    fun updateViewSize(width: Int, height: Int) {
        session?.w(width, height)
    }

    /**
     * After this, isInterrupted is false and handleStartEvent skips its exit handling until a new
     * player state arrives.
     */
    private fun resetPlaybackState() {
        currentPlayerState = PlayerEvent.Idle
        lastEventType = null
    }

    /**
     * A frame rate of 0 or below leaves the previous value in place. The codec becomes the
     * encoding variant, and a payload is resent; if no video data is set, the default video data
     * is sent instead.
     */
    private fun applyVideoMetadata(videoMetaData: VideoEvent.VideoRendererFormat) {
        setVideoSize(VideoSize(videoMetaData.width, videoMetaData.height))
        setVideoSourceBitrate(videoMetaData.bitRate)
        if (videoMetaData.frameRate > 0f) setVideoSourceFramerate(videoMetaData.frameRate)
        setCustomerVideoData(customerVideoData?.copy(muxVideoEncodingVariant = videoMetaData.codec))
    }


    /**
     * Null or empty slots are skipped. The defaults are read at call time, so with isAutoPlay
     * false, data3 is "false" and goes to q.
     */
    private fun createCustomData(
        data1: String? = null,
        data2: String? = muxAppConfig.siteName,
        data3: String? = isAutoPlay.toString(),
        data4: String? = muxAppConfig.adStrategy,
        data5: String? = null,
    ): zr.c_2 {
        val custom = zr.c_2()
        if (data1 != null && data1.isNotEmpty()) custom.o(data1)
        if (data2 != null && data2.isNotEmpty()) custom.p(data2)
        if (data3 != null && data3.isNotEmpty()) custom.q(data3)
        if (data4 != null && data4.isNotEmpty()) custom.r(data4)
        if (data5 != null && data5.isNotEmpty()) custom.s(data5)
        return custom
    }

    /**
     * When not casting, every event passes. While casting, only yr.s_2 passes, and only when
     * isCastPlaying is false; for example, yr.b_2 during a connected cast is dropped.
     */
    private fun handleCastingEventDispatch(event: wr.a_2): Boolean =
        !isCasting || (!isCastPlaying && event is yr.s_2)

    /**
     * Any state other than Connected clears isCasting. isCastPlaying is only ever cleared here, on
     * Connecting.
     */
    fun onCastStateChanged(castState: CastState) {
        isCasting = castState is CastState.Connected
        if (castState is CastState.Connecting) isCastPlaying = false
    }

    /**
     * lastEventType is updated after the handler, so the handler's isInterrupted check sees the
     * previous event.
     */
    fun handlePlaybackEvent(eventType: ViewEventType) {
        when (eventType) {
            is ViewEventType.ViewStart -> handleViewStart()
            is ViewEventType.Start -> handleStartEvent()
            is ViewEventType.Replay -> handleReplayEvent(eventType.replay)
            is ViewEventType.Noop -> handleNoopEvent()
        }
        lastEventType = eventType
    }

    /**
     * Playback flags are left untouched; only the session call and the flush of playerEvents
     * happen.
     */
    fun onPlaybackStopped() {
        session?.s()
        playerEvents.flush()
    }

    /**
     * Resets the playback state on ON_STOP; other lifecycle events are only logged.
     */
    fun onLifecycleEvent(event: LifecycleEvent) {
        when (event) {
            LifecycleEvent.ON_STOP -> {
                resetPlaybackState()
            }

            else -> {
                Logger.instance.logInfo("handling for $event not specified")
            }
        }
    }

    /**
     * yr.a_2 is dispatched every time; the session reset runs only when replay is true.
     */
    private fun handleReplayEvent(replay: Boolean) {
        dispatchEvent(yr.a_2(null))
        if (replay) handleSessionReset()
    }

    private fun handleNoopEvent() {
    }

    /**
     * Exit handling runs only if some player state has arrived since creation or the last ON_STOP.
     */
    private fun handleStartEvent() {
        if (currentPlayerState != PlayerEvent.Idle) handlePlayerExitState()
        dispatchEvent(yr.b_2(null))
    }

    private fun handleViewStart() {
        dispatchEvent(yr.h_2(null))
        dispatchEvent(yr.i_2(null))
    }

    /**
     * While interrupted, the flag stays set, so a later call can still send yr.x_2; once sent, it
     * fires only once.
     */
    private fun sendResumeIfPending() {
        if (pendingResume && !isInterrupted()) {
            dispatchEvent(yr.x_2(null))
            pendingResume = false
        }
    }

    /**
     * Runs for Started. Example: Started right after SourceChanged, with the last event being
     * Replay, sends yr.g0_2 and then yr.y_2, and marks a resume as pending.
     */
    private fun handlePauseEvent() {
        handleSeekStart()
        if (lastPlayerState == PlayerEvent.SourceChanged) {
            if (!isInterrupted()) {
                pendingResume = true
                dispatchEvent(yr.y_2(null))
            }
        }
    }

    private fun handleSeekingEvent() {
        dispatchEvent(yr.m_2(null))
    }

    /**
     * ResourceError10000 takes the view-end path, which sends "missing package" in data5. Any
     * other error dispatches its code, with "Video Player Error" when the message is null.
     */
    private fun handleErrorState(event: PlayerEvent.VideoError) {
        if (event.playerErrorType == ResourceError.ResourceError10000) {
            dispatchViewEnd()
        } else {
            dispatchInternalError(event.playerErrorType.code, event.message ?: "Video Player Error")
        }
    }

    /**
     * Metadata is applied first, so muxCoreProperties and the resent payload are updated before
     * yr.z_2 is dispatched.
     */
    fun onVideoDataUpdated(videoMetaData: VideoEvent.VideoRendererFormat) {
        applyVideoMetadata(videoMetaData)
        dispatchEvent(yr.z_2(null))
        handleSeekStart()
    }

    /**
     * The pending resume is flushed before yr.s_2; both steps are skipped when interrupted.
     */
    private fun handlePlayerExitState() {
        sendResumeIfPending()
        if (!isInterrupted()) dispatchEvent(yr.s_2(null))
    }

    private fun handleCompleteState() {
        handleSessionReset()
    }

    private fun handleSeekComplete() {
        sendResumeIfPending()
        dispatchEvent(yr.e0_2(null))
    }

    private fun handleAdStart() {
        dispatchEvent(yr.f0_2(null))
    }

    fun handleSeekStart() {
        dispatchEvent(yr.g0_2(null))
    }

    /**
     * The buffer duration is set on top of what createMediaEvent filled.
     */
    fun onVideoLoadEnded(videoMetaData: VideoEvent.VideoLoadEnded) {
        val createData = createMediaEvent(videoMetaData)
        createData.J(videoMetaData.bufferDurationMs)
        dispatchMediaEvent(createData)
    }

    fun onVideoLoadStarted(videoMetaData: VideoEvent.VideoLoadStarted) {
        dispatchMediaEvent(createMediaEvent(videoMetaData))
    }

    /**
     * Codes other than 1 and 4 give null, and so no type is set.
     */
    private fun mapDataTypeToName(dataType: Int): String? = when (dataType) {
        1 -> "media"
        4 -> "manifest"
        else -> null
    }

    /**
     * The width field is used as the data-type code. Example: width 1, start 100, end 350 gives
     * I(100) and H(250). A zero bitrate skips O and N. K receives buffer minus stall, or null if
     * either is missing.
     */
    private fun createMediaEvent(metrics: VideoEvent.VideoMetrics): zr.a_2 {
        val event = zr.a_2()
        val dataType = metrics.width?.let { mapDataTypeToName(it) }
        if (metrics.loadDurationMs?.let { it > 0 } == true) event.E(metrics.loadDurationMs)
        if (dataType == "media") {
            event.I(metrics.startTimeMs)
            event.H(metrics.startTimeMs?.let { metrics.endTimeMs?.minus(it) })
        }
        if (metrics.bitrate != 0) {
            event.O(metrics.height)
            event.N(metrics.bitrate)
        }
        event.L(dataType)
        event.G(metrics.streamUrl)
        event.K(metrics.stallDurationMs?.let { metrics.bufferDurationMs?.minus(it) })
        return event
    }

    /**
     * Always labelled "genericLoadCanceled" with type "media", whatever the request was.
     */
    fun onLoadCanceled(videoMetaData: VideoEvent.ResourceRequest) {
        val videoLoadData = zr.a_2()
        videoLoadData.F("genericLoadCanceled")
        videoLoadData.M(videoMetaData.url)
        videoLoadData.G(videoMetaData.host)
        videoLoadData.L("media")
        dispatchMediaEvent(videoLoadData)
    }

    fun onPlayerStateChanged(state: PlayerEvent) {
        currentPlayerState = state
        // States not listed only update the two state fields.
        when (state) {
            is PlayerEvent.Started -> handlePauseEvent()
            is PlayerEvent.Initialized -> sendResumeIfPending()
            is PlayerEvent.SourceChanged -> handleCompleteState()
            is PlayerEvent.Ready -> handlePlayerExitState()
            is PlayerEvent.SeekStart -> handleAdStart()
            is PlayerEvent.Ended -> handleSeekComplete()
            is PlayerEvent.Prepared -> handleSeekingEvent()
            is PlayerEvent.VideoError -> handleErrorState(state)
            else -> {}
        }
        lastPlayerState = state
    }

    /**
     * Wraps the load data in a playback event and dispatches it.
     */
    private fun dispatchMediaEvent(data: zr.a_2) {
        val event: yr.u_2 = yr.a0_2(null)
        event.l(data)
        dispatchEvent(event)
    }

    /**
     * Dispatches internal player error events with code and message.
     */
    private fun dispatchInternalError(code: Int, message: String) {
        Logger.instance.logInfo("dispatch InternalErrorEvent $code $message")
        // errorDispatched is set even when the cast filter drops the event.
        dispatchEvent(wr.h_2(code, message))
        errorDispatched = true
    }

    /**
     * Dispatches the view event unless an internal error has been reported.
     */
    private fun dispatchViewStart() {
        if (!errorDispatched) dispatchEvent(yr.t_2(null))
    }

    /**
     * The error flag is cleared even when interrupted. When the call comes through SourceChanged,
     * isPreliminary is always true, so the view start is re-sent before yr.w_2.
     */
    private fun handleSessionReset() {
        errorDispatched = false
        val state = currentPlayerState

        val isPreliminary = state is PlayerEvent.Initialized || state is PlayerEvent.Ended || state is PlayerEvent.Ready || state is PlayerEvent.SourceChanged

        if (!isInterrupted()) {
            if (isPreliminary) {
                dispatchViewStart()
            }
            sendResumeIfPending()
            dispatchEvent(yr.w_2(null))
        }
    }

    /**
     * Constructs and sends session payload data to the active session.
     */
    private fun dispatchCustomData(state: zr.c_2 = createCustomData()) {
        // Custom data defaults to a fresh createCustomData result on each call, reflecting the
        // current isAutoPlay value.
        val videoData =
            customerVideoData?.toCustomerVideoData() ?: zr.f_2() // Default data
        val viewData = customerViewData?.toViewData() ?: zr.g_2() // Default view data
        // Nothing is sent before initialize, because session is still null.
        session?.t(
            zr.d_2(
                customerPlayerData.toPlayerData(),
                videoData,
                viewData,
                state
            )
        )
    }

    /**
     * Dispatches event and updates Chromecast playing state if needed.
     * Ensures centralized event flow through the dispatcher.
     */
    private fun dispatchEvent(event: wr.a_2) {
        // The flag check runs after dispatcher.a, so the one yr.s_2 allowed while casting sets
        // isCastPlaying and blocks the events that follow.
        if (handleCastingEventDispatch(event)) {
            dispatcher.a(event)
            if (isCastPlayEvent(event)) isCastPlaying = true
        }
    }

    /**
     * Dispatches a view end event to signal session completion.
     */
    private fun dispatchViewEnd() {
        Logger.instance.logInfo("dispatch ViewEndEvent")
        // The payload carrying "missing package" is sent before yr.h0_2.
        dispatchCustomData(createCustomData(data5 = "missing package"))
        dispatchEvent(yr.h0_2(null))
    }

    /**
     * True for the single yr.s_2 event let through while casting;
     * afterwards events stay blocked until the cast state changes.
     */
    private fun isCastPlayEvent(event: wr.a_2): Boolean =
        isCasting && !isCastPlaying && event is yr.s_2
}
