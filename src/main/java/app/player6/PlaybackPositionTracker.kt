/*
 * Reports a playback position in milliseconds for an ExoPlayer that is assigned later through
 * player. For live items it extrapolates from a snapshot of the player position, taken on the
 * first Initialized event, by adding the wall-clock time elapsed since then. Otherwise it derives
 * a value from the player duration and the manifest. subscribe2 must be called for that snapshot
 * to be taken.
 */
package app.player6

import android.annotation.SuppressLint
import app.media.MediaItem as MediaItem2
import app.timedmetadata.ManifestWrapper
import com.google.android.exoplayer2.ExoPlayer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import player.model.PlayerEvent
import player.model.PlaybackStatus
import java.util.Calendar
import kotlin.math.max

class PlaybackPositionTracker(
    private val playerStateObservable: Observable<PlayerEvent>,
    private val calendar: Calendar
) {

    var player: ExoPlayer? = null

    private var lastSeenTimeMs: Long = 0
    private var lastPositionMs: Long = 0

    var state: MediaItem2 = MediaItem2()

    /**
     * Evaluated once on first read, so assigning state afterwards does not change it.
     */
    private val isLiveState: Boolean by lazy {
        state.metadata?.videoStreamType == PlaybackStatus.Finished
    }

    val positionMs: Long
        get() {
            val playerNotSet = player == null
            if (playerNotSet) {
                return 0
            }

            // Example: a snapshot of 5000 ms taken 2000 ms ago gives 7000. Before any snapshot
            // lastSeenTimeMs is 0, so the else branch runs.
            return if (isLive() && lastSeenTimeMs > 0) {
                lastPositionMs + (now() - lastSeenTimeMs)
            } else {
                max(0, player!!.duration - getManifestDuration(player!!))
            }
        }

    private fun now(): Long {
        return System.currentTimeMillis()
    }

    private fun getManifestDuration(player: ExoPlayer): Long =
        player.currentManifest?.let {
            ManifestWrapper(it).getAvailabilityStartTime()
        } ?: 0

    private fun isLive(): Boolean {
        return isLiveState
    }

    private fun isValidState(state: PlayerEvent) = state is PlayerEvent.Initialized

    private fun onPlayerState(state: PlayerEvent) {
        player?.let {
            lastPositionMs = it.currentPosition
        }

        lastSeenTimeMs = now()
    }

    private fun ignoreError(e: Throwable?) = Unit

    @SuppressLint("CheckResult")
    fun subscribe2(): Disposable {
        return playerStateObservable
            .filter(this::isValidState)
            .firstOrError()
            .subscribe(this::onPlayerState, this::ignoreError)
    }
}
