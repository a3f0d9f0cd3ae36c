/*
 * Polls the cast player's position every half second on the main thread and gives the first
 * position at or past a target, pruning debug info at each tick. Ticks within one second of the
 * end are ignored, and the target must be positive to ever match.
 */
package app.playback

import app.logging2.DiscoLogger
import app.player5.CastPlayerEvents
import debugoverlay.DebugInfoStore
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class PlaybackPositionListener(
    private val playerEventsCoordinator: CastPlayerEvents,
    private val extraDebugInfoHelper: DebugInfoStore
) {

    fun listenForPlaybackPosition(positionToListen: Long, duration: Long): Single<Long> {
        DiscoLogger.logVerbose("listenForPlaybackPosition: $positionToListen")
        // Taking the first match disposes the interval, and the Single stays pending until a match
        // comes or it is disposed.
        return Observable.interval(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map(::updateDebugPosition)
            .filter { currentPos -> isNotNearEnd(duration, currentPos) }
            .filter { currentPos -> isTargetReached(positionToListen, currentPos) }
            .map { currentPositionInContentTime -> logPositionMatch(positionToListen, currentPositionInContentTime) }
            .first(0L) // Default value
    }

    /**
     * The tick count is ignored, and the player's current position replaces it downstream.
     */
    private fun updateDebugPosition(@Suppress("UNUSED_PARAMETER") position: Long): Long {
        val currentPos = playerEventsCoordinator.getPlayerPosition()
        extraDebugInfoHelper.removeOlderThan(currentPos)
        return currentPos
    }

    private fun isNotNearEnd(duration: Long, currentPos: Long): Boolean {
        // With duration 60000, positions below 59000 pass, and a duration of 1000 or less filters
        // out every tick.
        return (duration - 1000) > currentPos
    }

    /**
     * A target of zero or below never matches, while target 5000 passes once the position reaches
     * 5000.
     */
    private fun isTargetReached(positionToListen: Long, currentPos: Long): Boolean = positionToListen in 1..currentPos

    private fun logPositionMatch(
        positionToListen: Long,
        currentPositionInContentTime: Long
    ): Long {
        DiscoLogger.logVerbose("POSITION MATCH: current: $currentPositionInContentTime - target: $positionToListen")
        return currentPositionInContentTime
    }
}
