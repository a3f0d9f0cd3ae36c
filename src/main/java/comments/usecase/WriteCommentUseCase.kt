/*
 * Declares the contract for posting a written comment as a given profile.
 */
package comments.usecase

import app.comments.params.CommentWritten
import app.profile6.PublicProfile

interface WriteCommentUseCase {
    suspend fun execute(commentWritten: CommentWritten, profile: PublicProfile): Result<String>
}
