/*
 * Turns ExoPlayer and control-view callbacks into reactive streams for subscribers. Player state
 * changes, errors and seek requests go through the nested PlayerStateTracker into the
 * playerStateEvent holder. Load, frame-drop and format callbacks become VideoEvent analytics on
 * analyticsEvent. Timeline and controls-visibility changes get their own holders, and track groups
 * and selections go to two BehaviorSubjects. The tracker keeps pending flags between calls, so a
 * seek or buffering start gets its matching end event only when a later settled state (playing,
 * paused, error or completed) arrives.
 */
package app.player6

import android.view.View
import app.logging2.DiscoLogger as AppLogger
import app.player.recovery.PlaybackErrorMapper
import app.player2.BehaviorStateHolder
import app.player2.EventSubject
import app.player2.FormatMapper
import app.player2.PlayerStateMapper
import app.playback.deriveTrackType
import com.veltavo.errors.videoErrorMapper
import com.veltavo.errors.videoErrorMessageMapper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerControlView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import media.drm.errors.OtherError
import player.model.PlayerEvent
import player.model.VideoEvent
import java.io.IOException

/**
 * controlsVisibilityEvent and timelineEvent default to fresh holders, so their observables emit
 * only what this handler publishes unless shared holders are passed in.
 */
class PlayerEventHandler(
    playerStateEvent: BehaviorStateHolder<PlayerEvent>,
    private val analyticsEvent: EventSubject<VideoEvent>,
    private val controlsVisibilityEvent: BehaviorStateHolder<Boolean> = BehaviorStateHolder<Boolean>(),
    private val timelineEvent: BehaviorStateHolder<Unit> = BehaviorStateHolder<Unit>(),
    private val errorRecoveryHandler: PlaybackErrorMapper
) : Player.Listener, PlayerControlView.VisibilityListener, AnalyticsListener {

    /**
     * The tracker publishes into the same holder kept in playerStateEvent, so getCurrentState
     * reads whatever the tracker last published, including synthetic BufferingEnd and SeekEnd
     * events.
     */
    private val stateTracker: PlayerStateTracker = PlayerStateTracker(playerStateEvent)
    /**
     * BehaviorSubjects replay their latest value to new subscribers; this subject's current value
     * is also compared in onTracksChanged to suppress repeated group arrays.
     */
    private val trackGroupsSubject: BehaviorSubject<TrackGroupArray> = BehaviorSubject.create()
    private val trackSelectionsSubject: BehaviorSubject<TrackSelectionArray> = BehaviorSubject.create()
    private val logTag: String = javaClass.simpleName

    private val playerStateEvent: BehaviorStateHolder<PlayerEvent> = playerStateEvent

    val playerStateEventObservable: Observable<PlayerEvent> = playerStateEvent.getObservable()
    val timelineEventObservable: Observable<Unit> = timelineEvent.getObservable()
    val controlsVisibilityEventObservable: Observable<Boolean> = controlsVisibilityEvent.getObservable()
    private val analyticsEventObservable: Observable<VideoEvent> = analyticsEvent.getObservable()

    val trackGroupsObservable: Observable<TrackGroupArray> = trackGroupsSubject

    public final val trackSelectionsObservable: Observable<TrackSelectionArray> =
        trackSelectionsSubject

    /**
     * Mirrors the tracker flag that a Playing state sets and an Ended or Released state clears.
     */
    val isRecoveryPending: Boolean
        get() = stateTracker.hasRecoveryPending()

    fun getCurrentState(): PlayerEvent {
        // Before anything has been published the holder has no value, and Idle is returned
        // instead.
        return this.playerStateEvent.getValue() ?: PlayerEvent.Idle
    }

    fun stopPlayback() {
        // Released also clears the tracker's recovery flag.
        stateTracker.applyState(PlayerEvent.Released)
    }

    fun resumePlayback() {
        // Stopped matches no tracker branch, so it is published without touching any pending flag.
        stateTracker.applyState(PlayerEvent.Stopped)
    }

    fun seek(start: Long, end: Long) {
        // Marks a seek as pending, so the next settled state is preceded by a SeekEnd event.
        stateTracker.applyState(PlayerEvent.SeekStart(start, end))
    }

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        AppLogger.logVerbose("onDroppedFrames $droppedFrames $elapsedMs")
        analyticsEvent.publish(VideoEvent.VideoFramesDropped(droppedFrames, elapsedMs))
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Load errors are only logged here; wasCanceled is ignored and no state or analytics event
        // is produced.
        AppLogger.logWarning(logTag, error, "ExoPlayer error")
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Canceled loads are reported as a ResourceRequest carrying the full URI string and its
        // host.
        analyticsEvent.publish(
            VideoEvent.ResourceRequest(
                loadEventInfo.dataSpec.uri.toString(),
                loadEventInfo.dataSpec.uri.host
            )
        )
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // onLoadStarted fills the same fields from the same sources; trackType is computed from
        // metrics itself, so it is assigned after the other fields.
        val metrics = VideoEvent.VideoLoadEnded()
        metrics.apply {
            streamUrl = loadEventInfo.dataSpec.uri.host
            mimeType = loadEventInfo.uri.path
            errorDetail = mediaLoadData.trackFormat?.containerMimeType
            width = mediaLoadData.dataType
            height = mediaLoadData.trackFormat?.width
            bitrate = mediaLoadData.trackFormat?.height
            startTimeMs = mediaLoadData.mediaStartTimeMs
            endTimeMs = mediaLoadData.mediaEndTimeMs
            bufferDurationMs = loadEventInfo.elapsedRealtimeMs
            stallDurationMs = loadEventInfo.loadDurationMs
            loadDurationMs = loadEventInfo.bytesLoaded
            trackType = metrics.deriveTrackType()
        }
        analyticsEvent.publish(metrics)
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {

        val metrics = VideoEvent.VideoLoadStarted()
        metrics.apply {
            streamUrl = loadEventInfo.dataSpec.uri.host
            width = mediaLoadData.dataType
            mimeType = loadEventInfo.uri.path
            errorDetail = mediaLoadData.trackFormat?.containerMimeType
            height = mediaLoadData.trackFormat?.width
            bitrate = mediaLoadData.trackFormat?.height
            startTimeMs = mediaLoadData.mediaStartTimeMs
            endTimeMs = mediaLoadData.mediaEndTimeMs
            bufferDurationMs = loadEventInfo.elapsedRealtimeMs
            stallDurationMs = loadEventInfo.loadDurationMs
            loadDurationMs = loadEventInfo.bytesLoaded
            trackType = metrics.deriveTrackType()
        }
        analyticsEvent.publish(metrics)
    }

    override fun onPlayerError(error: PlaybackException) {
        AppLogger.logDebug(logTag, "onPlayerError $error")
        // The event starts with a default error type and a null message. Both mappers receive this
        // default-filled event, and copy replaces both fields with their results while keeping the
        // exception.
        val mappedError = PlayerEvent.VideoError(
            playerErrorType = OtherError.OtherError90002,
            exception = error,
            message = null,
        ).let { playerErrorEvent ->
            playerErrorEvent.copy(
                playerErrorType = videoErrorMapper(playerErrorEvent),
                message = videoErrorMessageMapper(playerErrorEvent)
            )
        }
        // Process error through mapper and recovery handler
        val recoveryResult = errorRecoveryHandler.recoverFromError(mappedError)

        // The event applied to the tracker is the recovery handler's result, not mappedError, so
        // its type decides whether pending buffering or seek end events are flushed.
        AppLogger.logInfo(logTag, "Player error recovery result: ${recoveryResult.isHandled}")
        stateTracker.applyState(recoveryResult)
    }

    override fun onPlayWhenReadyChanged(newState: Boolean, reason: Int) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    /*
    * Fires when the player switches states between buffering, ready, playing, stopped etc. */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        AppLogger.logVerbose("onPlayerStateChanged $playWhenReady $playbackState")
        // Idle states are dropped, so a player going idle never overwrites the last published
        // state; for example (true, STATE_READY) is mapped and applied, while (true, STATE_IDLE)
        // publishes nothing.
        if (playbackState != Player.STATE_IDLE) {
            stateTracker.applyState(
                    PlayerStateMapper(playbackState, playWhenReady).getPlayerState()
            )
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        AppLogger.logVerbose("onTimelineChanged $reason")
        // Only signals that a change happened; neither the timeline nor the reason is passed on.
        timelineEvent.publish(Unit)
    }

    // from PlayerControlView.VisibilityListener
    override fun onVisibilityChange(visibility: Int) {
        // INVISIBLE and GONE both publish false.
        controlsVisibilityEvent.publish(visibility == View.VISIBLE)
    }

    override fun onDeviceInfoChanged(device: DeviceInfo) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        // The subject starts with no value, so the first call always emits; after that, an equal
        // group array is skipped, while selections are emitted on every call.
        if (trackGroupsSubject.value != trackGroups) {
            trackGroupsSubject.onNext(trackGroups)
        }
        trackSelectionsSubject.onNext(trackSelections)
    }

    override fun onDownstreamFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
        // Audio, text and other track types are ignored, and a null trackFormat publishes nothing.
        when (mediaLoadData.trackType) {
            C.TRACK_TYPE_DEFAULT, C.TRACK_TYPE_VIDEO -> {
                mediaLoadData.trackFormat?.let { format ->
                    AppLogger.logVerbose("onDownstreamFormatChanged $format")
                    analyticsEvent.publish(
                            FormatMapper(format).toTrackInfo()
                    )
                }
            }
        }
    }

    /**
     * These accessors return the same observables as the ...Observable properties; analyticsEvents
     * is the only public route to the private analytics stream.
     */
    public final val playerStateEvents: Observable<PlayerEvent>
        get() = playerStateEventObservable
    public final val controlsVisibilityEvents: Observable<Boolean>
        get() = controlsVisibilityEventObservable
    public final val timelineEvents: Observable<Unit>
        get() = timelineEventObservable
    public final val analyticsEvents: Observable<VideoEvent>
        get() = analyticsEventObservable

    /*
    * Publishes player states and emits the pending buffering/seek end events
    * once the player settles into a new state. */
    private class PlayerStateTracker(
        private val playerStateObservable: BehaviorStateHolder<PlayerEvent>
    ) {
        /**
         * These flags persist across applyState calls and change only in the branches of
         * applyState.
         */
        private var bufferingPending: Boolean = false
        private var seekPending: Boolean = false
        private var recoveryPending: Boolean = false

        private fun publishState(state: PlayerEvent) {
            playerStateObservable.publish(state)
            AppLogger.logVerbose("new player state = $state")
        }

        fun hasRecoveryPending(): Boolean {
            return recoveryPending
        }

        /**
         * Example: SeekStart, then BufferingStart, then Playing publishes SeekStart,
         * BufferingStart, BufferingEnd, SeekEnd and Playing, in that order, leaving both pending
         * flags false and recoveryPending true.
         */
        fun applyState(newState: PlayerEvent) {
            when (newState) {
                is PlayerEvent.Ended, is PlayerEvent.Released -> {
                    recoveryPending = false
                }
                is PlayerEvent.BufferingStart -> {
                    bufferingPending = true
                }
                is PlayerEvent.SeekStart -> {
                    seekPending = true
                }
                is PlayerEvent.Playing, is PlayerEvent.Paused, is PlayerEvent.VideoError, is PlayerEvent.Completed -> {
                    // Only Playing sets the recovery flag; Paused, VideoError and Completed flush
                    // pending events without changing it.
                    if (newState is PlayerEvent.Playing) {
                        recoveryPending = true
                    }
                    if (bufferingPending) {
                        // BufferingEnd is always published before SeekEnd, and both come before
                        // the settled state itself.
                        publishState(PlayerEvent.BufferingEnd)
                        bufferingPending = false
                    }
                    if (seekPending) {
                        publishState(PlayerEvent.SeekEnd)
                        seekPending = false
                    }
                }
                else -> {
                }
            }
            // Every incoming state is published, including start events and unmatched states,
            // after any end events flushed above.
            publishState(newState)
        }
    }
}
