/*
 * Publishes a Boolean signal that says when playback has come close to the end of the current
 * video. bindLifecycle registers the object as a lifecycle observer. ON_START drops old
 * subscriptions and subscribes to player events, ON_STOP drops them, and ON_DESTROY unregisters.
 * Session metadata stores an about-to-end position, and a combined pause/session stream then
 * schedules a position listener that publishes true. Each error-stream emission publishes false.
 * Subscribers read the result through getAboutToEndObservable.
 */
package com.veltavo.exoplayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ads.overlay3.CastPositionTracker
import app.logging2.DiscoLogger as PlayerLogger
import app.playback.PlaybackPositionListener
import app.player2.BehaviorStateHolder
import app.player5.CastPlayerEvents
import app.media.MediaItem.Metadata as CastMetadata
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class VideoAboutToEndManager
constructor(
    private val playerEventsCoordinator: CastPlayerEvents,
    private val playerTimeConversionUtil: CastPositionTracker,
    private val playbackPositionObserver: PlaybackPositionListener
) : LifecycleObserver {

    private var lifecycle: Lifecycle? = null

    // Both the true and false values are published through this holder, and stateObservable is the
    // stream exposed to callers.
    private val stateSubject = BehaviorStateHolder<Boolean>()
    private val stateObservable: Observable<Boolean> = stateSubject.getObservable()
    private val positionDisposables = CompositeDisposable()
    private val sessionDisposables = CompositeDisposable()
    // A value of zero or less means no metadata position is known, so getAboutToEndTimeMs derives
    // one instead.
    private var videoAboutToEndMs: Long = 0L

    fun bindLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    fun getAboutToEndObservable(): Observable<Boolean>{
        return stateObservable
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Clearing first stops repeated starts from stacking duplicate subscriptions.
        clearSubscriptions()
        subscribeToEvents()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        clearSubscriptions()
    }

    private fun clearSubscriptions() {
        sessionDisposables.clear()
        positionDisposables.clear()
    }

    private fun getRemainingMs(): Long {
        // Duration minus last known position; this can be zero or negative once the position
        // reaches the duration.
        return playerEventsCoordinator.getPlayerDuration() - playerTimeConversionUtil.lastKnownPositionMs
    }

    // A positive metadata value is used as is. Otherwise remaining time minus 30000 is used:
    // duration 600000 and position 100000 give remaining 500000 and a result of 470000. Returns
    // null when nothing remains.
    private fun getAboutToEndTimeMs(): Long? {
        val aboutToEndTime = if (videoAboutToEndMs > 0L) {
            videoAboutToEndMs
        } else {
            val remainingMs = getRemainingMs()
            if (remainingMs > 0L) remainingMs - ABOUT_TO_END_TIME_MILLIS else null
        }

        return aboutToEndTime
    }

    private fun scheduleAboutToEndTimer() {
        // Returning before the clear keeps any existing listener alive when no end time can be
        // derived.
        val endTime = getAboutToEndTimeMs() ?: return
        // Only one position listener is held at a time, so rescheduling replaces the previous one.
        positionDisposables.clear()
        positionDisposables.add(
            playbackPositionObserver.listenForPlaybackPosition(
                endTime,
                getRemainingMs()
            ).subscribe {
                PlayerLogger.instance.logVerbose("Video about to end position REACHED!")
                stateSubject.publish(true)
            }
        )
    }

    // All three subscriptions live in sessionDisposables, so clearSubscriptions cancels them
    // together.
    private fun subscribeToEvents() {
        sessionDisposables.addAll(
            playerEventsCoordinator.observeCastSession()
                .subscribe { metadata: CastMetadata? ->
                    PlayerLogger.instance.logVerbose("Metadata update - videoAboutToEndMs:" + metadata?.videoAboutToEndMs)
                    // A null metadata or null value resets this to 0, which switches
                    // getAboutToEndTimeMs to the remaining-time calculation.
                    videoAboutToEndMs = metadata?.videoAboutToEndMs ?: 0L
                },
            playerEventsCoordinator.observeCastErrors()
                .subscribe {
                    PlayerLogger.instance.logVerbose("playback start event")
                    stateSubject.publish(false)
                },
            playerEventsCoordinator.observeCastErrors()
                .buffer(playerEventsCoordinator.observePauseEvents())
                .switchMap { playerEventsCoordinator.observeCastSession().map { metadata -> metadata.videoStreamType } }
                .filter { videoStreamType -> !videoStreamType.isFinished() }
                .subscribe {
                    // Each pause emission closes a buffer of error events, even an empty one.
                    // switchMap then follows the latest session stream, so this runs for each
                    // metadata emission whose stream type is not finished.
                    PlayerLogger.instance.logVerbose("SessionStart and buffered event")
                    scheduleAboutToEndTimer()
                }
        )
    }

    companion object {
        /**
         * Lead time in milliseconds subtracted from the remaining time.
         */
        private const val ABOUT_TO_END_TIME_MILLIS = 30000L
    }
}
