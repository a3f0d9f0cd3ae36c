/*
 * Formats a duration in milliseconds as a clock-style string, adding hours only when needed.
 */
package time.format

object TimeFormatter {
    /**
     * 3,725,000 ms gives 3725 s and "1:02:05", while -65,000 ms gives "-01:05"; milliseconds below
     * a full second are dropped.
     */
    fun formatDuration(millis: Long): String {
        val absSeconds = Math.abs(millis) / 1000
        val seconds = absSeconds % 60
        val minutes = (absSeconds / 60) % 60
        val hours = absSeconds / 3600

        val formatted = if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }

        return if (millis < 0) String.format("-%s", formatted) else formatted
    }
}
