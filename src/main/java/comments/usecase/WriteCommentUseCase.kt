package comments.usecase

import comments.CommentWritten
import app.profile6.PublicProfile

interface WriteCommentUseCase {
    /**
     * Suspends until the repository answers; success holds a String.
     */
    suspend fun execute(commentWritten: CommentWritten, profile: PublicProfile): Result<String>
}
