/*
 * Declares the contract for a registry of comment screen state keyed by a parent ViewModel, and
 * for the per-screen state it hands out, which tracks loaded comments, reply streams, flat list
 * positions and a one-time scroll offset.
 */
package comments

import androidx.lifecycle.ViewModel
import app.comments.model.HasId
import app.common.DataState
import kotlinx.coroutines.flow.Flow

interface CommentsStateStore {
    fun getState(parentViewModel: ViewModel): CommentsState?
    fun getCurrentState(): CommentsState?
    fun ensureState(parentViewModel: ViewModel, commentsPostId: String, numComments: Int): Boolean
    fun clearCurrent()

    interface CommentsState {
        val commentsViewModel: ViewModel
        var isScrollPending: Boolean
        var numComments: Int
        var comments: DataState<List<Pair<HasId, DataState<List<HasId>>?>>>?
        val replyFlows: HashMap<String, Flow<DataState<List<HasId>>>>
        fun indexOfReply(rootCommentId: String, replyId: String): Int?
        fun getScrollPosition(initialCommentIdToScroll: String?, initialReplyIdToScroll: String?): Int?
        fun findReply(rootCommentId: String, replyId: String?): HasId?
        fun indexOfComment(commentId: String): Int?
        fun indexAfterComment(commentId: String): Int?
        fun attachViewModel(viewModel: ViewModel)
        fun setPositionOffset(positionOffset: Pair<Int, Int>)
        fun consumePositionOffset(): Pair<Int, Int>?
    }
}
