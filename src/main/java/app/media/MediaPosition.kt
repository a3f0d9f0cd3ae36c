/*
 * Playback position and duration in milliseconds, plus an optional program date-time.
 */
package app.media

data class MediaPosition constructor(
    val positionMs: Long,
    val durationMs: Long,
    val programDateTimeMs: Long?
)
