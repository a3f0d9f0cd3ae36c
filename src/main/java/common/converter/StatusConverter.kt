/*
 * Room type converters that store an UploadStatus as its Long value and rebuild it through
 * UploadStatus.fromValue.
 */
package common.converter

import androidx.room.TypeConverter
import app.upload4.UploadStatus

class StatusConverter {

    @TypeConverter
    fun fromLong(value: Long): UploadStatus = UploadStatus.fromValue(value)

    @TypeConverter
    fun toLong(status: UploadStatus): Long = status.value
}
