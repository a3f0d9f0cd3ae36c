/*
 * Keeps comment screen state for each parent ViewModel in one shared map, and remembers as current
 * the last ViewModel whose state was created or fetched. ensureState creates a holder on first
 * use, getState and getCurrentState read it, and clear or clearCurrent empty it and drop it. Each
 * holder stores loaded root comments with their replies and maps ids to positions in a flat list.
 * A pending scroll is a flag plus an optional offset pair that consumePositionOffset hands out
 * once.
 */
package comments

import androidx.lifecycle.ViewModel
import app.comments.model.HasId
import app.common.DataState
import kotlinx.coroutines.flow.Flow

object CommentsStateRegistry : CommentsStateStore {
    private val states = HashMap<ViewModel, CommentsStateHolder>()
    private var current: ViewModel? = null

    override fun getState(parentViewModel: ViewModel): CommentsStateHolder? {
        // Marks the ViewModel as current only when a state exists for it.
        return states[parentViewModel]?.also { current = parentViewModel }
    }

    fun clear(parentViewModel: ViewModel) {
        states[parentViewModel]?.reset()
        states.remove(parentViewModel)
        if (current == parentViewModel) current = null
    }

    override fun getCurrentState(): CommentsStateHolder? {
        return states.get(current)
    }

    /**
     * An existing holder is kept as it is, ignoring the new post id and count, and its
     * pending-scroll flag is returned; a new holder returns true although its own flag starts
     * false.
     */
    override fun ensureState(parentViewModel: ViewModel, commentsPostId: String, numComments: Int): Boolean {
        states[parentViewModel]?.let {
            return it.isScrollPending
        }

        states[parentViewModel] = CommentsStateHolder(
            commentsPostId = commentsPostId,
            numComments = numComments
        )
        current = parentViewModel
        return true
    }

    override fun clearCurrent() {
        current?.let {
            clear(it)
        }
    }

    class CommentsStateHolder(
        val commentsPostId: String,
        override var numComments: Int
    ) : CommentsStateStore.CommentsState {
        /**
         * Must be set through attachViewModel before it is read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        override lateinit var commentsViewModel: ViewModel
        override var isScrollPending = false
        override var comments: DataState<List<Pair<HasId, DataState<List<HasId>>?>>>? = null
        private var positionOffset: Pair<Int, Int>? = null

        override val replyFlows: HashMap<String, Flow<DataState<List<HasId>>>> = HashMap()

        override fun attachViewModel(viewModel: ViewModel) {
            commentsViewModel = viewModel
        }

        override fun indexOfReply(rootCommentId: String, replyId: String): Int? {
            val rootCommentIndex = indexOfComment(rootCommentId) ?: return null
            val commentReplies = comments?.data
                ?.firstOrNull { it.first.id == rootCommentId }
                ?.second?.data ?: return null

            val replyIndex = commentReplies.indexOfFirst { it.id == replyId }
            if (replyIndex == -1) return null
            // Example: root A with two replies, then root B with one; B sits at 3, so B's first
            // reply is 0 + 3 + 1 = 4.
            return replyIndex + rootCommentIndex + 1
        }

        override fun getScrollPosition(initialCommentIdToScroll: String?, initialReplyIdToScroll: String?): Int? {
            val pos = if (initialCommentIdToScroll != null && initialReplyIdToScroll != null) {
                indexOfReply(initialCommentIdToScroll, initialReplyIdToScroll)
            } else if (initialReplyIdToScroll == null && initialCommentIdToScroll != null) {
                indexOfComment(initialCommentIdToScroll)
            } else {
                null
            }
            return pos?.let {
                // Steps one row back and clamps at zero, so 4 gives 3 and 0 gives 0; a reply id
                // without a comment id gives null.
                maxOf((it - 1), 0)
            }
        }

        override fun findReply(rootCommentId: String, replyId: String?): HasId? {
            val rootComment = comments?.data
                ?.firstOrNull { it.first.id == rootCommentId }
                ?: return null

            // A reply id that is not found, or whose root has no loaded replies, falls back to the
            // root comment.
            return if (replyId != null) rootComment.second?.data?.firstOrNull { it.id == replyId }
                ?: rootComment.first else rootComment.first
        }

        // Position in the flat list where each comment is followed by its loaded replies
        override fun indexOfComment(commentId: String): Int? {
            val commentsData = comments?.data ?: return null

            val commentIndex = commentsData.indexOfFirst { it.first.id == commentId }
            if (commentIndex == -1) return null

            var sum = commentIndex
            for (i in 0 until commentIndex) {
                sum += commentsData[i].second?.data?.size ?: 0
            }
            return sum
        }

        override fun indexAfterComment(commentId: String): Int? {
            val commentsData = comments?.data ?: return null

            val commentIndex = commentsData.indexOfFirst { it.first.id == commentId }
            if (commentIndex == -1) return null

            var sum = commentIndex
            for (i in 0 until commentIndex) {
                sum += commentsData[i].second?.data?.size ?: 0
            }

            val comment = commentsData[commentIndex]
            // The result is the row of the comment's last loaded reply, or the comment's own row
            // when it has none: for A at 0 with two replies it is 2.
            sum += comment.second?.data?.size ?: 0
            return sum
        }

        override fun setPositionOffset(positionOffset: Pair<Int, Int>) {
            this.positionOffset = positionOffset
        }

        override fun consumePositionOffset(): Pair<Int, Int>? {
            return if (isScrollPending) {
                positionOffset?.copy().also {
                    positionOffset = null
                    // Clears both the offset and the flag even when no offset was set, so one
                    // pending scroll yields at most one result.
                    isScrollPending = false
                }
            } else null
        }

        fun reset() {
            // Leaves numComments, the pending flag and the offset untouched.
            replyFlows.clear()
            comments = null
        }
    }
}
