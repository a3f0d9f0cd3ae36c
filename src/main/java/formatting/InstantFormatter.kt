package formatting

import android.content.res.Resources
import android.text.format.DateUtils
import java.time.Instant

/**
 * Turns a moment into the short text shown beside a post or comment.
 */
interface InstantFormatter {
    fun format(instant: Instant): String
}

/**
 * Relative to now ("5 minutes ago", "2 days ago").
 */
class ResourceInstantFormatter(resources: Resources) : InstantFormatter {

    override fun format(instant: Instant): String {
        return DateUtils.getRelativeTimeSpanString(
            instant.toEpochMilli(),
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }
}
