/*
 * Exposes player state changes as an Rx stream, plus playback availability.
 */
package player.model

import app.player.control.PlaybackAvailability
import io.reactivex.Observable

interface PlayerStateSource: PlaybackAvailability {
    fun getPlayerStateObservable(): Observable<PlayerState>
}
