package app.state5

/**
 * A failure is either a geo restriction on one video id or any other wrapped exception.
 */
sealed interface PlaybackError {
    data class GeoRestricted(val videoId: String) : PlaybackError
    data class Other(val e: Exception): PlaybackError
}
