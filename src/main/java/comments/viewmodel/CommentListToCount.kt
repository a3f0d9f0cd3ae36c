package comments.viewmodel

import app.comments.model.Comment
import app.common.DataState

/** Для любого состояния списка возвращает одно и то же значение задержки из viewModel. */
internal class CommentListToCount(
    private val viewModel: CommentsViewModel,
) : (DataState<List<Comment>>) -> Long {
    /**
     * The list state is ignored, so every emission maps to the same debounce.
     */
    override fun invoke(dataState: DataState<List<Comment>>): Long {
        return viewModel.getLikeDebounceMillis()
    }
}
