/*
 * Declares the contract for removing a user's like from a comment.
 */
package comments.usecase

import app.comments.model.CommentParams
import kotlinx.coroutines.flow.Flow

interface RemoveLikeCommentUseCase {
    fun execute(commentParams: CommentParams, userId: String): Flow<Result<CommentParams>>
}
