/*
 * Exposes player position, playback state and video-size streams as RxJava Observables; both
 * position streams take an initial delay and update interval in milliseconds.
 */
package app.plugin

import app.media.MediaPosition
import io.reactivex.Observable
import player.model.PlaybackAction
import player.model.VideoSize2

interface PlayerPositionProvider {
    fun getPlayerPositionObservable(
        initialDelayMillis: Long,
        updateIntervalMillis: Long,
        inContentTime: Boolean = false
    ): Observable<MediaPosition>

    val stateObservable: Observable<PlaybackAction>

    /**
     * Unlike getPlayerPositionObservable, this takes no inContentTime flag.
     */
    fun getPlayerPositions(
        initialDelayMillis: Long,
        updateIntervalMillis: Long,
    ): Observable<MediaPosition>

    val lifecycleObservable: Observable<VideoSize2>
}
