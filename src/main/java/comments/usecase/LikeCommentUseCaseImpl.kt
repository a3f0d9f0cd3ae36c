/*
 * Likes a comment by handing the repository a vote with a fresh random id for the user, then maps
 * each repository result so it carries the input comment params.
 */
package comments.usecase

import app.comments2.CommentRepository
import com.cytario.tourmalet.feed.domain.model.LikeVote
import com.cytario.tourmalet.feed.domain.model.VotingUser
import app.comments.model.CommentParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.util.UUID
import timber.log.Timber

class LikeCommentUseCaseImpl(
    private val commentsRepository: CommentRepository
) : LikeCommentUseCase {

    override fun execute(commentParams: CommentParams, userId: String): Flow<Result<CommentParams>> {
        val uuid = UUID.randomUUID().toString()

        return commentsRepository.addVote(
            commentParams, LikeVote(
                id = uuid,
                user = VotingUser(userId)
            )
        ).catch { Timber.e("Error LikeCommentUseCaseImpl ${it.cause} ${it.message}") }
            .map {
                // Success keeps the input params. A thrown error is only logged by the catch
                // above, so the flow then ends without emitting.
                it.map { commentParams }
            }
    }
}
