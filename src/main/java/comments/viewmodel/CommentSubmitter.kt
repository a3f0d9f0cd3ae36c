/*
 * Builds CommentParams from the triple's three strings in order. It then returns the flow of the
 * like use case when isAdd is true, or of the remove-like use case otherwise, both given the view
 * model's user id. Invoking the object only delegates to executeComment.
 */
package comments.viewmodel

import app.comments.model.CommentParams
import kotlinx.coroutines.flow.Flow

internal class CommentSubmitter(
    private val viewModel: CommentsViewModel,
) : (Triple<String, String, String>, Boolean) -> Flow<Result<CommentParams>> {
    fun executeComment(commentInfo: Triple<String, String, String>, isAdd: Boolean): Flow<Result<CommentParams>> {
        val commentParams = CommentParams(commentInfo.first, commentInfo.second, commentInfo.third)
        with(viewModel) {
            return if (isAdd) likeCommentUseCase.execute(commentParams, getUserId())
            else removeLikeCommentUseCase.execute(commentParams, getUserId())
        }
    }

    override fun invoke(commentInfo: Triple<String, String, String>, isAdd: Boolean) =
        executeComment(commentInfo, isAdd)
}
