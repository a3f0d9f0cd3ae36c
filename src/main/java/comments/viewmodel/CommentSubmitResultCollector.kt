/*
 * Handles a like or unlike result: success goes to feed analytics with isAdd, while failure makes
 * the view model update the like state from the stored ids and execute.
 */
package comments.viewmodel

import app.comments.model.CommentParams
import kotlinx.coroutines.flow.FlowCollector

private class CommentSubmitResultCollector(
    private val viewModel: CommentsViewModel,
    private val isAdd: Boolean,
    private val commentId: String,
    private val commentReplyId: String?,
    private val execute: Boolean,
) : FlowCollector<Result<CommentParams>> {
    override suspend fun emit(value: Result<CommentParams>) {
        if (value.exceptionOrNull() == null) {
            with(value.getOrThrow()) {
                // A non-null replyId is tracked in place of commentId.
                val userId = replyId ?: commentId
                viewModel.feedAnalytics.trackCommentLike(userId, isAdd)
            }
        } else {
            viewModel.updateLikeState(commentId, commentReplyId, execute)
        }
    }
}
