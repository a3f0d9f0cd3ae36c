/*
 * Passes the comment params and user id to the repository's blockUser and maps each result so it
 * carries the input params, logging any thrown error instead of emitting one.
 */
package comments.usecase

import app.comments2.CommentRepository
import app.comments.model.CommentParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber

class RemoveLikeCommentUseCaseImpl(
    private val commentsRepository: CommentRepository
) : RemoveLikeCommentUseCase {

    override fun execute(commentParams: CommentParams, userId: String): Flow<Result<CommentParams>> {
        return commentsRepository.blockUser(commentParams, userId).catch { Timber.e("Error RemoveLikeCommentUseCaseImpl ${it.cause} ${it.message}") } .map {
            it.map { commentParams }
        }
    }
}
