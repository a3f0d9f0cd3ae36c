/*
 * Models where casting should resume: idle, from the start, or at a remembered on-demand offset in
 * milliseconds.
 */
package app.cast7

sealed class PlaybackPosition {
    object Idle : PlaybackPosition()
    object Beginning : PlaybackPosition()
    data class Vod(val lastCastPositionMs: Long) : PlaybackPosition() {
        override fun toString(): String {
            return "VOD(lastCastPositionMs=$lastCastPositionMs)"
        }
    }
}
