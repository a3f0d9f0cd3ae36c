/*
 * Holds one ad break as its start position in content time, in milliseconds, and its duration.
 */
package app.cast.adbreak

data class CastAdBreak(
    val startPositionInContentTimeMs: Long,
    val duration: Long,
)
