package app.time

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import com.google.firebase.Timestamp

/**
 * Converts a timestamp to a [java.time.ZonedDateTime] instance
 * with UTC time zone.
 */
class TimestampConverter(
    private val timestamp: Timestamp?
) {
    /**
     * Recomputed on each read; null when the timestamp is null.
     */
    val zonedDateTime: ZonedDateTime?
        get() = toZonedDateTime()

    private fun toZonedDateTime(): ZonedDateTime? {
        if (timestamp == null) {
            return null
        }
        // seconds is read as whole seconds since the epoch.
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestamp.seconds), ZoneId.of("UTC"))
    }
}
