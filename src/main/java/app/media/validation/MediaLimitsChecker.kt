/*
 * Compares item count, total bytes and video duration with fixed limits, returning a pass flag
 * plus the limit in the units users see.
 */
package app.media.validation

class MediaLimitsChecker {

    val maxItems = 10

    fun checkItemCount(numMediaItems: Int): MediaLimitsCheckerResult {
        val maxItems = 10
        return MediaLimitsCheckerResult(numMediaItems <= maxItems, maxItems)
    }

    fun checkTotalSize(totalMediaSizeBytes: Long): MediaLimitsCheckerResult {
        val maxTotalSizeMb = 650
        // 650 becomes 650,000,000 bytes, which still fits in an Int.
        val maxTotalSizeBytes = maxTotalSizeMb * 1000 * 1000
        return MediaLimitsCheckerResult(totalMediaSizeBytes <= maxTotalSizeBytes, maxTotalSizeMb)
    }

    fun checkDuration(durationMS: Int): MediaLimitsCheckerResult {
        val maxDurationMs = 1000 * 60 * 10
        // 600,000 ms, reported back as 600 seconds.
        return MediaLimitsCheckerResult(durationMS <= maxDurationMs, maxDurationMs / 1000)
    }
}
