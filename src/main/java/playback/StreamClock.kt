/*
 * Reads the current stream position and seeks to a position in stream time given in milliseconds.
 */
package playback

interface StreamClock {
    fun getPosition(): Long

    fun seekTo(positionInStreamTimeMs: Long): Long
}
