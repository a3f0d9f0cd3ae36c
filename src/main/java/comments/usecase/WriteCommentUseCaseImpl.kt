/*
 * Posts a written comment by delegating straight to the repository's postComment and returns its
 * string Result unchanged.
 */
package comments.usecase

import app.comments2.CommentRepository
import app.comments.params.CommentWritten
import app.profile6.PublicProfile

class WriteCommentUseCaseImpl(
    private val commentsRepo: CommentRepository,
) : WriteCommentUseCase {

    override suspend fun execute(commentWritten: CommentWritten, profile: PublicProfile): Result<String> {
        return commentsRepo.postComment(commentWritten, profile)
    }
}
