/*
 * Serializable playback status with a loading state and three terminal states.
 */
package player.model

import java.io.Serializable

sealed class PlaybackStatus: Serializable {
    object Loading : PlaybackStatus()

    object Ended : PlaybackStatus()

    object Finished : PlaybackStatus()

    object Failed : PlaybackStatus()

    /**
     * True for Ended, Failed or Finished; only Loading returns false.
     */
    fun isFinished(): Boolean {
        return this is Ended || this is Failed || this is Finished
    }
}
