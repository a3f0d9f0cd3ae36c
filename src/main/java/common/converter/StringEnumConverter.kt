/*
 * Room type converters that store a ReportType as its enumString and read it back by uppercasing
 * the stored text before calling ReportType.valueOf.
 */
package common.converter

import androidx.room.TypeConverter
import app.upload4.ReportType
import java.util.Locale

class StringEnumConverter {

    /**
     * Uppercasing with a fixed locale makes the lookup independent of the device's language
     * settings.
     */
    @TypeConverter
    fun fromString(value: String): ReportType? = ReportType.valueOf(value.uppercase(Locale.UK))

    @TypeConverter
    fun toEnumString(value: ReportType): String = value.enumString
}
