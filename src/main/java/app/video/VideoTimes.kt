/*
 * Finds when a video next becomes available: a future scheduled start wins, otherwise a future
 * earliest playable start, otherwise null.
 */
package app.video

import java.time.LocalDateTime

fun ContentItem.Video.getNextAvailableTime(): LocalDateTime? {
    val startTime = scheduledStartDate?.takeIf { it.isAfter(LocalDateTime.now()) }
    if (startTime != null) return startTime

    val earliestTime = earliestPlayableStart?.takeIf { it.isAfter(LocalDateTime.now()) }
    if (earliestTime != null) return earliestTime

    return null
}
