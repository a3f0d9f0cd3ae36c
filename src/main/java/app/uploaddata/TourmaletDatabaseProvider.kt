/*
 * Builds the Room database named TourmaletDatabase and tries to open it for writing before
 * returning it.
 */
package app.uploaddata

import android.content.Context
import androidx.room.Room
import com.cytario.teide.uploaddata.data.datasource.TourmaletDatabase

class TourmaletDatabaseProvider {
    fun provideDatabase(context: Context): TourmaletDatabase {
        val databaseBuilder =
            Room.databaseBuilder(
                context,
                TourmaletDatabase::class.java,
                "TourmaletDatabase"
            )
        val database = databaseBuilder
            .fallbackToDestructiveMigration()
            .build()
        try {
            // Reading writableDatabase makes Room open the file now. Because of
            // fallbackToDestructiveMigration, a missing migration drops and recreates tables
            // instead of failing. An IllegalStateException is ignored, and the database is
            // returned unopened.
            database.openHelper.writableDatabase
        } catch (e: IllegalStateException) {
            // DO NOTHING.
        }
        return database
    }
}
