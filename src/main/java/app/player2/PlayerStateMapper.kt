/*
 * Translates an ExoPlayer playback state integer, together with the playWhenReady flag, into the
 * app's PlayerEvent values.
 */
package app.player2

import com.google.android.exoplayer2.Player
import player.model.PlayerEvent

class PlayerStateMapper constructor(
    private val exoPlayerState: Int,
    private val playWhenReady: Boolean
) {

    fun getPlayerState(): PlayerEvent {
        // STATE_READY splits on playWhenReady: true gives SourceChanged and false gives Ready.
        // STATE_IDLE and any unknown value become Idle.
        return when (exoPlayerState) {
            Player.STATE_READY -> {
                if (playWhenReady) {
                    PlayerEvent.SourceChanged
                } else {
                    PlayerEvent.Ready
                }
            }
            Player.STATE_BUFFERING -> PlayerEvent.Started
            Player.STATE_ENDED -> PlayerEvent.Prepared
            else -> PlayerEvent.Idle
        }
    }
}
