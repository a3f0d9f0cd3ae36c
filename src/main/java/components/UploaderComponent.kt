package components

import app.upload.UploadEventLogger
import app.uploadstorage.FileUploader
import upload.usecase.FailedPostsReporter
import upload.usecase.PostProgressUseCase
import ui2.UploadMediaStore
import upload2.UploadServiceInjector
import uploader.data.UploadRepository

/**
 * The uploader's base graph, built once by the UploaderComponentContainer. The Application hands its
 * uploader and event logger to WorkManager's StorageUploadWorkerFactory, and its service injector to
 * BackgroundUploaderService; the host components take it as a dependency.
 */
interface UploaderComponent {
    fun fileUploader(): FileUploader
    fun uploadEventLogger(): UploadEventLogger
    fun uploadServiceInjectorBuilder(): UploadServiceInjector.Builder
    fun postProgressUseCase(): PostProgressUseCase
    fun failedPostsReporter(): FailedPostsReporter
    fun uploadRepository(): UploadRepository
    fun uploadMediaStore(): UploadMediaStore
}
