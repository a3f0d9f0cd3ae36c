/*
 * Contract for running one queued upload by id and reporting an UploadResult.
 */
package app.upload.usecase

import java.io.File
import uploader.domain.UploadResult

interface UploadUseCase {
    suspend fun execute(uploadID: Long, internalStorageDir: File): UploadResult
}
