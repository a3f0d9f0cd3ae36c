/*
 * A closed set of playback commands; only Seek carries data, a target position in milliseconds.
 */
package playback2

sealed class PlaybackAction {
    object SkipBack : PlaybackAction()
    object Play : PlaybackAction()
    object Pause : PlaybackAction()
    object SkipForward : PlaybackAction()
    object Stop : PlaybackAction()
    data class Seek(val positionMs: Long) : PlaybackAction()
}
