/*
 * Room type converters that turn epoch milliseconds into a LocalDateTime and back, using the
 * device's default time zone in both directions.
 */
package common.converter

import androidx.room.TypeConverter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class DateTimeConverter {
    @TypeConverter
    fun toLocalDateTime(value: Long): LocalDateTime =
        Instant.ofEpochMilli(value).atZone(ZoneId.systemDefault()).toLocalDateTime()

    @TypeConverter
    fun toEpochMilli(localDateTime: LocalDateTime): Long =
        localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

}
