/*
 * Turns a stream of player events into periodic playback-progress reports sent through the report
 * use case. The factory holds the shared use case so callers pass only per-media values. The owner
 * pushes player events through onPlayerState or onPause, calls start with a position provider, and
 * calls dispose to stop. start subscribes one pipeline. It folds events into a playing flag and
 * polls positions while playing, or reads one position when not. It drops repeated and
 * non-positive positions, and each remaining position becomes a report, with the first one
 * flagged. Events pushed before start are lost, since a PublishSubject replays nothing.
 */
package app.progress

import app.media.MediaPosition
import app.plugin.PlayerPositionProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import logging.Logger
import evtevel.EvteVelFactory as PlaybackProgressReportUseCase
import player.model.PlayerEvent

class ProgressReporter private constructor(
    private val reportUseCase: PlaybackProgressReportUseCase,
    private val mediaId: String,
    private val channelId: String,
    private val isLive: Boolean,
    private val progressIntervalMs: Long
) {

    class ProgressReporterFactory(
        private val playbackProgressReportUseCase: PlaybackProgressReportUseCase
    ) {
        fun create(
            mediaId: String,
            channelId: String,
            isLive: Boolean,
            progressReportIntervalMs: Long,
        ): ProgressReporter {
            return ProgressReporter(
                playbackProgressReportUseCase,
                mediaId,
                channelId,
                isLive,
                progressReportIntervalMs,
            )
        }

    }

    /**
     * One position to report, plus whether it is the first report since start subscribed.
     */
    private data class ReportEvent(val isFirstReport: Boolean, val positionMs: Long)

    /**
     * Holds the active pipeline; clear() cancels it but leaves the container usable for a later
     * start.
     */
    private val disposables = CompositeDisposable()
    /**
     * Hot source of player events; events sent while nothing is subscribed are dropped.
     */
    private val stateSubject: PublishSubject<PlayerEvent> = PublishSubject.create()

    fun onPlayerState(videoPlayerState: PlayerEvent) {
        stateSubject.onNext(videoPlayerState)
    }

    fun dispose() {
        disposables.clear()
    }

    fun start(pluginPlayerApi: PlayerPositionProvider) {
        // Clearing first makes a repeated start replace the running pipeline instead of adding a
        // second one.
        disposables.clear()
        // scan emits its seed false first, which skipWhile drops; e.g. SourceChanged then Ready
        // gives false, true, false, so polling starts on true and one last position is read on the
        // final false.
        stateSubject
            .scan(false, ::mapPlayingState)
            .distinctUntilChanged()
            // nothing is reported until playback has started once
            .skipWhile(::isNotPlaying)
            .switchMap { isPlaying -> pluginPlayerApi.positionStreamFor(isPlaying) }
            .map(::extractPosition)
            .filter(::isPositive)
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.BUFFER)
            // pairs each position with a running index; index 0 marks the first report
            .zipWith(Flowable.rangeLong(0, Long.MAX_VALUE), ::toPositionPair)
            .map(::toReportEvent)
            .flatMapCompletable(::reportEvent)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ doNothing() }, ::logTriggerError)
            .addTo(disposables)
    }

    /**
     * Ready clears the playing flag, so polling stops after one final position read.
     */
    fun onPause() {
        onPlayerState(PlayerEvent.Ready)
    }

    /**
     * Fold step: SourceChanged sets the flag, Ready, SeekStart, Prepared and Released clear it,
     * and any other event keeps the previous value.
     */
    private fun mapPlayingState(wasPlaying: Boolean, playerState: PlayerEvent): Boolean {
        var result: Boolean = wasPlaying
        if (playerState is PlayerEvent.SourceChanged) {
            result = true
        } else if (playerState is PlayerEvent.Ready) {
            result = false
        } else if (playerState is PlayerEvent.SeekStart) {
            result = false
        } else if (playerState is PlayerEvent.Prepared) {
            result = false
        } else if (playerState is PlayerEvent.Released) {
            result = false
        }
        return result
    }


    private fun isNotPlaying(isPlaying: Boolean): Boolean {
        return !isPlaying
    }

    /**
     * switchMap cancels the previous stream on each flag change; when not playing, only the first
     * position is taken so a final report can be made.
     */
    private fun PlayerPositionProvider.positionStreamFor(isPlaying: Boolean): Observable<MediaPosition> {
        val positions = getPlayerPositions(0, progressIntervalMs)
        return if (!isPlaying) positions.take(1) else positions
    }

    private fun extractPosition(position: MediaPosition): Long {
        return position.positionMs
    }

    /**
     * Zero and negative positions never produce a report.
     */
    private fun isPositive(positionMs: Long): Boolean {
        return positionMs > 0
    }

    private fun toPositionPair(positionMs: Long, index: Long): Pair<Long, Long> {
        return positionMs to index
    }

    /**
     * Index 0 marks the first report; e.g. pairs (1500, 0) and (2500, 1) give isFirstReport true,
     * then false. The index restarts whenever start resubscribes.
     */
    private fun toReportEvent(pair: Pair<Long, Long>): ReportEvent {
        return ReportEvent(isFirstReport = pair.second == 0L, pair.first)
    }

    /**
     * Logs each outcome before errors are swallowed; flatMapCompletable can run several reports at
     * once.
     */
    private fun reportEvent(event: ReportEvent): Completable {
        return buildReport(event)
            .doOnError { logReportError(it, event) }
            .doOnComplete { logReportSuccess(event) }
            // a failed report must not end the reporting stream
            .onErrorComplete()
    }

    private fun buildReport(event: ReportEvent): Completable {
        return reportUseCase
            .createReport(
                isLive,
                event.isFirstReport,
                mediaId,
                channelId,
                event.positionMs
            )
    }

    private fun doNothing() {}

    /**
     * Only reached when the pipeline itself fails, which ends reporting until start is called
     * again.
     */
    private fun logTriggerError(e: Throwable) {
        Logger.w(e, "Reporter for media $mediaId finished due to error")
    }


    private fun logReportError(e: Throwable, event: ReportEvent) {
        Logger.e(
            e,
            "Failed to report progress - id {$mediaId} position=${event.positionMs}. retry? ${event.isFirstReport}"
        )
    }

    private fun logReportSuccess(event: ReportEvent) {
        Logger.d("Reported id=${mediaId}, position=${event.positionMs}, isFirstReport=${event.isFirstReport}, isLive=${isLive}")
    }
}
