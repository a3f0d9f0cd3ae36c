/*
 * Advances one queued upload based on its stored status: an unstarted upload is begun, a zipped or
 * uploading one is resumed, and any other status is cleaned up. Any exception, including a missing
 * upload, is logged and returned as Failure rather than thrown.
 */
package app.upload.usecase

import logging.Logger
import app.post.error.MessageHolderException
import app.upload2.QueuedUploadDao
import app.upload4.UploadStatus
import java.io.File
import uploader.domain.UploadResult
import app.repository.UploadRepository

class UploadUseCaseImpl(
    private val uploadDAO: QueuedUploadDao,
    private val uploadRepo: UploadRepository
) : UploadUseCase {

    override suspend fun execute(uploadID: Long, internalStorageDir: File): UploadResult =
        try {
            val uploadWithObjectIds = uploadDAO.getUploadById(uploadID)
            // A missing row or upload becomes an exception, so the catch below turns it into
            // Failure.
            val upload =
                uploadWithObjectIds?.upload ?: throw MessageHolderException("No upload found")

            when (upload.uploadStatus) {
                UploadStatus.UNSTARTED -> uploadRepo.onUploadUnStarted(upload, uploadID, internalStorageDir)
                UploadStatus.ZIPPED, UploadStatus.UPLOADING -> uploadRepo.onUploading(uploadID, internalStorageDir)
                else -> uploadRepo.cleanupUpload(uploadID, internalStorageDir)
            }

            // Success means only that the repository call returned without throwing.
            UploadResult.Success
        } catch (e: Exception) {
            Logger.e(e)
            UploadResult.Failure(e)
        }
}
