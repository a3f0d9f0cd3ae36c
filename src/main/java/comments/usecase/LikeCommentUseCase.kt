/*
 * Declares the contract for liking a comment on behalf of a user.
 */
package comments.usecase

import app.comments.model.CommentParams
import kotlinx.coroutines.flow.Flow

interface LikeCommentUseCase {
    fun execute(commentParams: CommentParams, userId: String): Flow<Result<CommentParams>>
}
