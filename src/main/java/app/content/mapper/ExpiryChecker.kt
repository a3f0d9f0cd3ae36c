/*
 * Decides whether either of two times falls within the coming two weeks from now.
 */
package app.content.mapper

import java.time.LocalDateTime

class ExpiryChecker {

    /**
     * Returns true only when the time is strictly after now and strictly before now plus 14 days.
     * A null time gives false.
     */
    private fun isWithinNextTwoWeeks(time: LocalDateTime?): Boolean {
        return when {
            time == null -> false
            else -> LocalDateTime.now().isBefore(time) &&
                LocalDateTime.now().plusDays(14).isAfter(time)
        }
    }

    fun isExpiringSoon(start: LocalDateTime?, end: LocalDateTime?): Boolean {
        // End is checked only when start is not within the window.
        return if (isWithinNextTwoWeeks(start)) true else isWithinNextTwoWeeks(end)
    }
}
