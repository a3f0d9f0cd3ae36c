/*
 * Maps player positions through an optional StreamClock, applying it only while the cast manager
 * reports no connection.
 */
package app.ads.overlay3

import cast.CastManager
import playback.StreamClock

class CastPositionTracker(
    private val castInteractor: CastManager,
) {

    var lastKnownPositionMs: Long = 0L

    private var converter: StreamClock? = null

    fun setConverter(converter: StreamClock) {
        this.converter = converter
    }

    fun getCastPosition(): Long {
        // Long.MIN_VALUE signals that no converter has been set yet.
        return converter?.getPosition() ?: Long.MIN_VALUE
    }

    fun convertPosition(positionMs: Long): Long {
        var position = positionMs
        // While connected, or with no converter set, the position is returned unchanged.
        if (!castInteractor.isConnected()) {
            converter?.let { position = it.seekTo(position) }
        }
        return position
    }

    companion object {
    }
}
