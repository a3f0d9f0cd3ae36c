package app.player.debug

import app.player5.CastPlayerEvents
import app.player6.PlayerEventHandler
import debugoverlay.DebugInfoStore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import player.model.TrackType
import player.model.VideoEvent
import java.util.concurrent.TimeUnit

class SegmentUrlTracker(
    private val exoPlayerEventHandler: PlayerEventHandler,
    private val extraDebugInfoHelper: DebugInfoStore,
    private val playerEventsCoordinator: CastPlayerEvents
) : DebugLifecycle {

    private val disposables = CompositeDisposable()

    /**
     * Streams segment URLs being loaded into the debug info store and keeps the store pruned
     * against the playhead. start runs two streams in one disposable group. The first turns each
     * audio or video load-start analytics event into a timed segment entry. The second is a 500 ms
     * timer that reads the player position on the Android main thread and passes it to
     * removeOlderThan. Unlike the other trackers, this one does not wait for the overlay to be
     * enabled and runs from start until release.
     */
    override fun start() {
        disposables.addAll(
            exoPlayerEventHandler.analyticsEvents
                .subscribe(::reportSegment),
            Observable.interval(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(::fetchPlayhead)
                .subscribe(::reportPlayhead)
        )
    }

    /**
     * The tick counter from interval is ignored; only the current player position is returned.
     */
    private fun fetchPlayhead(interval: Long): Long {
        return playerEventsCoordinator.getPlayerPosition()
    }

    private fun reportPlayhead(playhead: Long) {
        extraDebugInfoHelper.removeOlderThan(playhead)
    }

    private fun reportSegment(videoEvent: VideoEvent) {
        // Only load-start events are recorded, and tracks other than AUDIO and VIDEO are skipped.
        if (videoEvent is VideoEvent.VideoLoadStarted) {
            if (videoEvent.trackType == TrackType.AUDIO) {
                // A null start or end time is stored as 0, and the URL is streamUrl (empty when
                // null) followed directly by mimeType with no separator.
                extraDebugInfoHelper.update(
                    TAG_AUDIO,
                    DebugValue.AudioSegment(
                        startTime = videoEvent.startTimeMs ?: 0,
                        endTime = videoEvent.endTimeMs ?: 0,
                        url = videoEvent.streamUrl.orEmpty() + videoEvent.mimeType
                    )
                )
            } else if (videoEvent.trackType == TrackType.VIDEO) {
                extraDebugInfoHelper.update(
                    TAG_VIDEO,
                    DebugValue.VideoSegment(
                        startTime = videoEvent.startTimeMs ?: 0,
                        endTime = videoEvent.endTimeMs ?: 0,
                        url = videoEvent.streamUrl.orEmpty() + videoEvent.mimeType
                    )
                )
            }
        }
    }

    override fun release() {
        disposables.clear()
    }

    private companion object {
        private const val TAG_AUDIO = "AudioSegmentUrl"
        private const val TAG_VIDEO = "VideoSegmentUrl"
    }
}
