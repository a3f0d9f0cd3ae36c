/*
 * Contract for editing an existing post, reporting the outcome as a Result.
 */
package app.upload.usecase

import app.post.EditPost

interface EditPostUseCase {
    suspend fun execute(editPost: EditPost): Result<Unit>
}
