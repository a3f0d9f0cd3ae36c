/*
 * Formats a zoned time in the provider's locale with a fixed day, month, year and 24-hour pattern,
 * defaulting to the device zone.
 */
package app.format

import app.date.DateFormatter
import app.event2.LocaleProvider
import java.time.ZoneId
import java.time.ZonedDateTime

fun LocaleProvider.formatDateTime(time: ZonedDateTime?, zoneId: ZoneId = ZoneId.systemDefault()) =
    DateFormatter.format2(
        currentLocale = this.locale,
        time = time,
        pattern = "d MMM yyyy | HH:mm",
        zoneId = zoneId
    )
