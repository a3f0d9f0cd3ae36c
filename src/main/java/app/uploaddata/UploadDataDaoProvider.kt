/*
 * Hands out the queued upload DAO held by the given TourmaletDatabase, without creating or caching
 * anything.
 */
package app.uploaddata

import app.upload2.QueuedUploadDao
import com.cytario.teide.uploaddata.data.datasource.TourmaletDatabase

class UploadDataDaoProvider {
    fun provideUploadDataDao(roomDatabase: TourmaletDatabase): QueuedUploadDao =
        roomDatabase.uploadDataDao
}
