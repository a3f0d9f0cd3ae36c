/*
 * Watch state of a video; every field defaults to false or zero.
 */
package app.navigation3

data class VideoHistorySummary(
    val isViewed: Boolean = false,
    val isCompleted: Boolean = false,
    val watchProgressInMinutes: Int = 0,
    val watchProgress: Int = 0,
    val remainingToWatch: Int = 0
)
