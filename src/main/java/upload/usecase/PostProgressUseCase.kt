/*
 * Declares a use case exposing upload progress as an UploadState flow.
 */
package upload.usecase

import app.category.UploadState
import kotlinx.coroutines.flow.Flow

interface PostProgressUseCase {
    fun execute(): Flow<UploadState>
}
