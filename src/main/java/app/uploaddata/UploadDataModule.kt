package app.uploaddata

import android.content.Context
import app.environment3.EnvironmentUrls
import app.upload2.QueuedUploadDao
import com.cytario.teide.uploaddata.data.datasource.TourmaletDatabase
import dagger.Module
import dagger.Provides
import dagger.Reusable

/**
 * Dagger bindings of UploadDataComponent, each handed to the provider class that builds it. The
 * database is reused, so every DAO the component hands out shares one open database.
 */
@Module
class UploadDataModule {

    // The builder's setContext accepts a null Context; the database needs one.
    @Provides
    @Reusable
    fun provideDatabase(context: Context?): TourmaletDatabase =
        TourmaletDatabaseProvider().provideDatabase(context!!)

    @Provides
    fun provideUploadDataDao(database: TourmaletDatabase): QueuedUploadDao =
        UploadDataDaoProvider().provideUploadDataDao(database)

    // The component's name is the temporary storage bucket of the current environment.
    @Provides
    fun provideName(configResolver: EnvironmentUrls): String =
        ConfigValueReader().resolveConfigValue(configResolver)
}
