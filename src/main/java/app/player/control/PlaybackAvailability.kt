/*
 * Exposes a stream that reports whether playback is ready.
 */
package app.player.control

import io.reactivex.Observable

interface PlaybackAvailability {
    fun observeReady(): Observable<Boolean>
}
