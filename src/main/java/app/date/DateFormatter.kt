/*
 * Formats dates for display. One helper renders a ZonedDateTime with a locale-aware pattern in a
 * target zone. The other parses an ISO 8601 string and renders it again with the pattern of a
 * given SimpleDateFormat.
 */
package app.date

import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import logging.Logger
import com.google.gson.internal.bind.util.ISO8601Utils as DateParser

 object DateFormatter {

    fun format2(currentLocale:Locale, time: ZonedDateTime?,pattern: String, zoneId: ZoneId = ZoneId.systemDefault()): String{
        time ?: return ""
        val dtf = DateTimeFormatter.ofPattern(pattern, currentLocale)
        // Changes the zone but keeps the instant, e.g. 12:00Z shown in UTC+2 becomes 14:00.
        val exchangeTime = time.withZoneSameInstant(zoneId)
        return exchangeTime.format(dtf)
    }

    fun reformatDate(date: String, formatInstance: DateFormat): String {
        var result = ""
        try {
            val utc = DateParser.parse(date, ParsePosition(0))
            // A DateFormat that is not a SimpleDateFormat fails this cast; that failure, like a
            // parse error, is logged and returns the empty result.
            val pattern = (formatInstance as SimpleDateFormat).toPattern()
            // Only the pattern is reused, so the new formatter uses the default locale and time
            // zone, not those of formatInstance.
            val sdf = SimpleDateFormat(pattern)
            result = sdf.format(utc)
        }catch (e: Exception){
            Logger.error(e)
        }
        return result
    }
}
