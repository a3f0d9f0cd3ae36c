/*
 * Extension helpers that convert a java.util.Date to a LocalDateTime or LocalTime in the JVM's
 * default zone, and format either one with a pattern the caller supplies. formatDuration turns a
 * positive millisecond count into a short text such as "1h 05m" or "45s". Each formatting call
 * builds its own DateTimeFormatter, and none of the functions keep state.
 */
package app.extensions

import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * The result depends on the JVM's default zone, so the same Date can give different wall times on
 * different devices.
 */
fun Date.toLocalDateTime2(): LocalDateTime =
    Instant.ofEpochMilli(this.time).atZone(ZoneId.systemDefault()).toLocalDateTime()

fun Date.toLocalTime2(): LocalTime =
    Instant.ofEpochMilli(this.time).atZone(ZoneId.systemDefault()).toLocalTime()

fun LocalDateTime.formatDateTime(pattern: String): String {
    val formatter = DateTimeFormatter.ofPattern(pattern)
    return formatter.format(this)
}

fun LocalTime.formatTime(pattern: String): String {
    val formatter = DateTimeFormatter.ofPattern(pattern)
    return formatter.format(this)
}

fun Long.formatDuration(isoCountryCode: String): String =
    if (this > 0) {
        val duration = Duration.ofMillis(this)
        // The millis are read as a UTC instant so clock fields show the duration. For example,
        // 3,900,000 ms gives "1h 05m". The hour count is taken from the duration, so 13 hours prints as "13h".
        val date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.of("UTC"))

        val formatter = when {
            duration.toHours() >= 1 -> {
                DateTimeFormatter.ofPattern("'${duration.toHours()}h 'mm'm'")
            }

            // This branch is reached only under one hour. For example, 754,000 ms is 12 minutes
            // and prints "12m".
            duration.toMinutes() > 9 -> {
                DateTimeFormatter.ofPattern("mm'm'")
            }

            duration.toMinutes() >= 1 -> {
                DateTimeFormatter.ofPattern("m'm'")
            }

            duration.seconds > 9 -> {
                DateTimeFormatter.ofPattern("ss's'")
            }

            else -> {
                // Positive values under one second, such as 500 ms, print "0s".
                DateTimeFormatter.ofPattern("s's'")
            }
        }.withLocale(Locale.forLanguageTag(isoCountryCode))
        date.format(formatter)
    } else {
        ""
    }
