/*
 * Turns a stored viewing-history record into a summary with progress and remaining minutes, and
 * decides whether a live broadcast's window includes the current time. toHistoryItem first derives
 * progress minutes from the position, then subtracts them from the duration, and both steps fall
 * back to defaults instead of failing.
 */
package app.history

import app.details.BroadcastType
import app.navigation3.VideoHistorySummary
import app.platform.isNotNull
import app.video2.VideoViewingHistory
import java.time.LocalDateTime

class ViewingHistoryMapper {
    companion object {}

    private fun parseType(type: String): BroadcastType = BroadcastType.fromType(type)

    /**
     * A null or zero duration gives 0; otherwise the result is duration minus progress, so 45 and
     * 2 give 43, and it goes negative if progress exceeds duration.
     */
    private fun remainingMinutes(durationInMinutes: Int?, progressMinutes: Int): Int =
        durationInMinutes.isNotNull().let { if (it && durationInMinutes != 0) { durationInMinutes } else { null } }
            ?.let { it - progressMinutes } ?: 0

    /**
     * Treats position as milliseconds: 150_000 becomes 2, since integer division truncates, and 0
     * passes through unchanged.
     */
    private fun toMinutes(position: Int): Int = position.let { if (it != 0) { it } else { null } }
        ?.let { it / 60_000 } ?: position

    /**
     * Only live broadcasts with both dates set can be in range; both bounds are inclusive and
     * checked against the device's current local time.
     */
    fun isWithinRange(
        type: String,
        startDate: LocalDateTime?,
        endDate: LocalDateTime?
    ): Boolean = when {
        startDate == null -> false
        endDate == null -> false
        parseType(type) !is BroadcastType.Live -> false
        else -> LocalDateTime.now().let { now -> now >= startDate && now <= endDate }
    }

    fun toHistoryItem(
        durationInMinutes: Int?,
        viewingHistory: VideoViewingHistory
    ): VideoHistorySummary {
        val progressMinutes: Int = toMinutes(viewingHistory.position)
        return VideoHistorySummary(
            viewingHistory.isViewed,
            viewingHistory.isCompleted,
            progressMinutes,
            viewingHistory.position,
            remainingMinutes(
                durationInMinutes = durationInMinutes,
                progressMinutes = progressMinutes
            )
        )
    }
}
