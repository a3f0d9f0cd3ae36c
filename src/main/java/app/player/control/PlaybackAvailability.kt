package app.player.control

import io.reactivex.Observable as s_2

/**
 * Readiness is exposed as a stream of Boolean values.
 */
interface PlaybackAvailability {
    fun observeReady(): s_2<Boolean>
}
