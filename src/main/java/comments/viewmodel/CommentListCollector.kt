/*
 * Forwards each comment-list state that a collected flow emits, unchanged, to the view model's
 * commentsResource through setValue.
 */
package comments.viewmodel

import app.comments.model.Comment
import app.common.DataState
import kotlinx.coroutines.flow.FlowCollector

private class CommentListCollector(
    private val viewModel: CommentsViewModel,
) : FlowCollector<DataState<List<Comment>>> {

    override suspend fun emit(value: DataState<List<Comment>>) = viewModel.commentsResource.setValue(value)
}
