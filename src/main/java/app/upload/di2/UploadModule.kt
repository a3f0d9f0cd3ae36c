/*
 * Builds the upload stack by hand. It creates a Retrofit UploadAPI on the gateway's social path, a
 * Firebase Storage instance chosen by environment and a WorkManager-based scheduler, then layers
 * the post, media and repository datasources on top. The post datasource, the media uploader and
 * the content repository all receive the same companion-level tracker instance. Each provider
 * takes its dependencies as parameters, so the caller must build them in order: the API before the
 * post datasource, the scheduler before the media uploader, and both datasources before the
 * repository.
 */
package app.upload.di2

import android.content.Context
import analytics.AnalyticsHolder
import app.environment3.EnvironmentManager
import app.environment3.EnvironmentUrls
import httpclient.OkHttpBuilderFactory
import app.preferences.KeyValueStore
import app.upload.AnalyticsUploadEventLogger
import app.upload.UploadEventLogger
import app.upload.api.UploadAPI
import app.upload.cache.MemoryCache
import app.upload.cache.UploadTracker
import app.uploadstorage.FileUploader
import app.uploadstorage.FirebaseStorageUpload
import app.uploadstorage.MediaUploader
import app.uploadstorage.PostDatasourceImpl
import app.uploadstorage.PostRepository
import app.uploadstorage.StorageRequestScheduler
import app.uploadstorage.UploadController
import app.uploadstorage.WorkManagerScheduler
import com.google.firebase.storage.FirebaseStorage
import network2.GatewayHeaderLogger
import retrofit2.Retrofit
import repository.upload.ContentUploadRepositoryImpl
import uploader.data.UploadRepository
import okhttp3.Interceptor

class UploadModule {

    companion object {
        /** Shared upload state, created on first use. */
        val tracker: UploadTracker by lazy { MemoryCache() }
    }

    fun provideUploadRepository(
        postDatasource: PostRepository,
        uploadsDatasource: UploadController
    ): UploadRepository {
        return ContentUploadRepositoryImpl(postDatasource,uploadsDatasource, tracker)
    }

    fun provideStorageDatasource(
        storage: FirebaseStorage,
        localStorage: KeyValueStore
    ): FileUploader {
        return FirebaseStorageUpload(storage, localStorage)
    }

    fun provideFirebaseStorage(
        environmentManager: EnvironmentManager,
        context: Context,
        configResolver: EnvironmentUrls
    ): FirebaseStorage = FirebaseStorage.getInstance(
        environmentManager.getFirebaseApp(context),
        configResolver.getStorageFullPathV3()
    )

    fun providePostDatasource(api: UploadAPI): PostRepository {
        return PostDatasourceImpl(api, tracker)
    }

    fun provideUploadApi(
        okHttpBuilderFactory: OkHttpBuilderFactory,
        tokenInterceptor: Interceptor,
        configResolver: EnvironmentUrls
    ): UploadAPI {
        return Retrofit.Builder()
            .baseUrl("${configResolver.gatewayUrl}social/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .client(
                okHttpBuilderFactory.create(
                    listOf(
                        tokenInterceptor,
                        GatewayHeaderLogger()
                    )
                ).build()
            ).build().create(UploadAPI::class.java)
    }

    fun provideAnalytics(): UploadEventLogger {
        // The analytics instance is read once here, when the logger is built.
        return AnalyticsUploadEventLogger(AnalyticsHolder.analytics())
    }

    fun provideUploadWorkerHelper(context: Context): StorageRequestScheduler {
        return WorkManagerScheduler(context)
    }

    fun provideUploadsDatasource(
        uploadWorkerHelper: StorageRequestScheduler,
        context: Context
    ): UploadController {
        return MediaUploader(uploadWorkerHelper, context, tracker)
    }
}
