/*
 * Room database with QueuedUpload and UploadObject tables; Room generates the subclass and the DAO
 * accessor, and applies the three listed converters to entity fields.
 */
package com.cytario.teide.uploaddata.data.datasource

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.upload2.QueuedUpload
import app.upload2.QueuedUploadDao
import app.upload2.UploadObject
import common.converter.DateTimeConverter
import common.converter.StatusConverter
import common.converter.StringEnumConverter

/**
 * The upload queue database: queued uploads and the files of each, opened by
 * app.uploaddata.TourmaletDatabaseProvider.
 */
@Database(entities = [QueuedUpload::class, UploadObject::class], version = 2, exportSchema = false)
@TypeConverters(DateTimeConverter::class, StatusConverter::class, StringEnumConverter::class)
abstract class TourmaletDatabase : RoomDatabase() {
    /**
     * Room supplies the implementation of this abstract getter.
     */
    abstract val uploadDataDao: QueuedUploadDao
}
