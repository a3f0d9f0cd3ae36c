/*
 * Closed set of entries written to the debug info store: timed audio or video segments carrying a
 * URL, or plain text.
 */
package app.player.debug

sealed class DebugValue {
    data class VideoSegment(
        val startTime: Long,
        val endTime: Long,
        val url: String
    ) : DebugValue()

    data class AudioSegment(
        val startTime: Long,
        val endTime: Long,
        val url: String
    ) : DebugValue()

    data class Plain(val string: String) : DebugValue()
}
