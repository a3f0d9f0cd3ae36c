/*
 * Dagger module for upload bindings. PostUpdateRepository is exposed as PostRepository and the
 * aliased field source as UploadStore, both handed through unchanged, while UploadRepositoryImpl
 * is built by hand. None of the providers carries a scope annotation, so Dagger calls each one on
 * every request.
 */
package app.upload.di

import android.content.Context
import app.analytics5.UploadEventLogger
import app.upload2.QueuedUploadDao
import app.daldevo.PostUpdateRepository
import app.daldevo.UploadRepositoryImpl
import app.daldevo.DaldeVoFieldSource as UploadStoreImpl
import com.google.firebase.storage.FirebaseStorage
import dagger.Module
import dagger.Provides
import httpclient.OkHttpBuilderFactory
import net.brarizo.UserAgentInterceptor
import repository.PostRepository
import app.repository.UploadRepository
import upload.UploadStore

@Module
class UploadModule {
    @Provides
    fun provideUploadRepository(repo: PostUpdateRepository): PostRepository {
        return repo
    }

    @Provides
    fun provideUploadService(
        okHttpBuilderFactory: OkHttpBuilderFactory,
        userAgentInterceptor: UserAgentInterceptor,
        uploadDAO: QueuedUploadDao,
        context: Context,
        storage: FirebaseStorage,
        uploaderDataAnalytics: UploadEventLogger
    ): UploadRepository {
        // The HTTP client is created with only the user agent interceptor, so every request it
        // sends carries that header logic. The DAO, context, storage and event logger are passed
        // straight through.
        return UploadRepositoryImpl(
            uploadDAO, okHttpBuilderFactory.create(
                listOf(
                    userAgentInterceptor
                )
            ), context, storage, uploaderDataAnalytics
        )
    }

    @Provides
    fun provideUploadStore(impl: UploadStoreImpl): UploadStore {
        return impl
    }
}
