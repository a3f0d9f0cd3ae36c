/*
 * Merges three sources of cast activity into one stream of playback events for listeners.
 * startListening subscribes to cast state, session lifecycle events and remote player events, and
 * then starts the session tracker. stopListening stops both trackers and drops those
 * subscriptions. Session start and connect events start the remote player tracker and publish a
 * session-start event with the device name, while session end stops it and publishes a termination
 * event. Each remote player event maps to exactly one playback state. All output goes through a
 * single PublishSubject, so subscribers receive only events emitted after they subscribe.
 */
package app.cast4

import app.cast.RemoteMediaController
import app.cast.RemotePlayerEvent
import app.cast.adbreak.toCastAdBreak
import app.cast.session.CastSessionEvent
import app.cast.session.CastSessionTracker
import app.cast2.CastState
import app.cast2.CastStateTracker
import app.cast6.CastChannelManager
import app.cast7.lastCastPositionOrNull
import cast.logging.CLogger
import cast.playback.CastPlaybackState as CastEvent
import cast.playback.CastPlaybackState.CastPlaybackBuffering
import cast.playback.CastPlaybackState.CastPlaybackEnded
import cast.playback.CastPlaybackState.CastPlaybackLoading
import cast.playback.CastPlaybackState.CastPlaybackPaused
import cast.playback.CastPlaybackState.CastPlaybackPlaying
import cast.playback.CastPlaybackState.CastPlaybackPositionUpdated
import cast.playback.CastPlaybackState.CastPlaybackSessionStart
import cast.playback.CastPlaybackState.CastPlaybackStopped
import cast.playback.CastPlaybackState.CastSessionIdle
import cast.playback.CastPlaybackState.CastSessionStarted
import cast.playback.CastPlaybackState.CastSessionTerminated
import cast.playback.CastPlaybackSource
import com.google.android.gms.cast.framework.SessionManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class CastSessionController(
        private val castStateHandler: CastStateTracker,
        private val castSessionEventHandler: CastSessionTracker,
        private val remotePlayerStatusHandler: RemoteMediaController,
        private val castChannelHandler: CastChannelManager,
        private val sessionManager: SessionManager
) : CastPlaybackSource {

    private val disposables = CompositeDisposable()
    /**
     * The subject has no replay and is never completed here, so the same stream keeps serving
     * subscribers across stop and start cycles.
     */
    private val castEvents = io.reactivex.subjects.PublishSubject.create<CastEvent>()

    private var castState: CastState = CastState.UnknownState

    private fun onCastSessionEvent(castSessionEvent: CastSessionEvent) {
        CLogger.d("onCastSessionEvent: $castSessionEvent")
        // Session events of any other type are logged and otherwise ignored.
        if (castSessionEvent is CastSessionEvent.Started) {
            onCastSessionStarted(castSessionEvent)
        } else if (castSessionEvent is CastSessionEvent.Ended) {
            onCastSessionEnded(castSessionEvent)
        } else if (castSessionEvent is CastSessionEvent.Connected) {
            emitConnectedDeviceName()
        }
    }

    private fun onCastSessionStarted(started: CastSessionEvent.Started) {
        remotePlayerStatusHandler.start()
        // Each start publishes two events in order: a session-started event, then a playback
        // session-start event, both with the same device name.
        castEvents.onNext(CastSessionStarted(started.deviceName))
        castEvents.onNext(CastPlaybackSessionStart(started.deviceName))
        // Namespaces are registered here and unregistered on session end, in step with the start
        // and stop of the remote player tracker.
        castChannelHandler.registerNamespaces()
    }

    private fun onCastSessionEnded(ended: CastSessionEvent.Ended) {
        remotePlayerStatusHandler.stop()
        // The termination event carries the last position derived from the interrupted content
        // type, which may be null.
        castEvents.onNext(CastSessionTerminated(ended.interruptedContentType.lastCastPositionOrNull))
        castChannelHandler.unregisterNamespaces()
    }

    private fun onCastStateChanged(state: CastState) {
        CLogger.d("onCastStateChanged: $state")
        castState = state
    }

    private fun emitConnectedDeviceName() {
        remotePlayerStatusHandler.start()
        // Falls back to an empty device name when there is no session or no device.
        val deviceName = sessionManager.currentCastSession?.castDevice?.friendlyName ?: ""
        castEvents.onNext(CastPlaybackSessionStart(deviceName))
    }

    private fun onRemotePlayerEvent(remoteEvent: RemotePlayerEvent) {
        CLogger.i("ExamplePlayer- onRemotePlayerEvent: $remoteEvent")
        castEvents.onNext(when (remoteEvent) {
            is RemotePlayerEvent.LoadingEvent -> CastPlaybackLoading(remoteEvent.contentId)
            is RemotePlayerEvent.BufferingEvent -> CastSessionIdle
            is RemotePlayerEvent.PlayingEvent -> CastPlaybackPlaying(remoteEvent.adBreaks.map {
                it.toCastAdBreak()
            })
            is RemotePlayerEvent.PausedEvent -> CastPlaybackPaused
            is RemotePlayerEvent.IdleEvent -> CastPlaybackBuffering
            is RemotePlayerEvent.FinishedEvent -> CastPlaybackEnded
            is RemotePlayerEvent.ProgressChangedEvent -> CastPlaybackPositionUpdated(
                    remoteEvent.progressMs,
                    remoteEvent.durationMs
            )
            is RemotePlayerEvent.ErrorEvent -> CastPlaybackStopped
        })
    }

    /**
     * Returns the tracker's cast state stream directly; the value stored in castState is not used
     * here.
     */
    override fun observeMediaItem(): Observable<CastState> = castStateHandler.observeStates()

    override fun observeCastState(): Observable<CastEvent> = castEvents

    fun startListening() {
        // Clearing earlier subscriptions first means that calling this twice still leaves exactly
        // one subscription per source.
        stopListening()

        castStateHandler.observeStates()
                .subscribe { onCastStateChanged(it) }
                .addTo(disposables)

        castSessionEventHandler.getEvents()
                .subscribe { onCastSessionEvent(it) }
                .addTo(disposables)

        remotePlayerStatusHandler.observeRemoteEvents()
                .subscribe { onRemotePlayerEvent(it) }
                .addTo(disposables)

        // The tracker is started only after all three subscriptions exist, so the session event
        // handler is already attached when it starts.
        castSessionEventHandler.start()
    }

    fun stopListening() {
        castSessionEventHandler.stop()
        remotePlayerStatusHandler.stop()
        // Unlike dispose, clear lets the same container accept new subscriptions on the next
        // startListening.
        disposables.clear()
    }

}
