/*
 * Contract for uploading profile params; the outcome is success with an optional ID or a failure
 * holding an Exception.
 */
package auth.usecase

import profile4.UpdateProfileParams

interface MediaUploadUseCase {

    sealed class UploadOutcome {
        class UploadSuccess(val uploadID: Long?) : UploadOutcome()
        class UploadFailure(private val error: Exception) : UploadOutcome()
    }

    suspend fun upload(param: UpdateProfileParams): UploadOutcome
}
