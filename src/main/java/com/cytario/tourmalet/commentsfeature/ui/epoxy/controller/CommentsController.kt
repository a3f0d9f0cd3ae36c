/*
 * Turns a loading-state resource of comments, each paired with an optional resource of its
 * replies, into a flat list of Epoxy rows. Each comment row is followed by its reply rows;
 * otherwise a single empty or loading row is shown. buildModels picks a branch from the outer
 * Resource variant, and every branch that has data ends in renderCommentsAndReplies, which picks a
 * branch from each comment's reply Resource and hands loaded replies to renderReplies. Row clicks
 * go out either through the navigate callback or straight into CommentsViewModel, whose canReply,
 * canDelete and canEdit flags are read again on every build.
 */
package com.cytario.tourmalet.commentsfeature.ui.epoxy.controller

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.teide.authentication.domain.entity.User
import com.cytario.tourmalet.base.EmptyEpoxyModel
import com.cytario.tourmalet.base.epoxy.model.LoadingEpoxyModel
import com.cytario.tourmalet.base.extensions.formatTime
import com.cytario.tourmalet.base.utils.Resource
import com.cytario.tourmalet.baseui.ui.LikeCountFormatter
import com.cytario.tourmalet.comments.domain.entity.Comment
import com.cytario.tourmalet.commentsfeature.CommentEpoxyModel
import com.cytario.tourmalet.commentsfeature.ui.model.CommentsContentModel
import com.cytario.tourmalet.commentsfeature.viewmodel.CommentsViewModel
import com.cytario.tourmalet.mentions.domain.entity.Mention
import com.cytario.tourmalet.navigation.model.NavigationEvent

/**
 * Renders the comment thread. content supplies the empty-state texts, and the two flags can hide
 * verified badges and mentions even when the data carries them.
 */
class CommentsController(
    val content: CommentsContentModel,
    val viewModel: CommentsViewModel,
    val resources: Resources,
    private val navigate: (NavigationEvent) -> Unit,
    private val isVerifiedEnabled: Boolean,
    private val isMentionsEnabled: Boolean
) :
    TypedEpoxyController<Resource<List<Pair<Comment, Resource<List<Comment>>?>>>>() {
    /**
     * Comment and reply rows share this prefix, joined by a space to the comment id (for example
     * "comment 42"), so Epoxy tells rows apart only by comment id.
     */
    private val commentId = "comment"
    private val loadingMoreId = "loadingMore"
    private val emptyId = "empty"

    /**
     * Any Resource variant other than these three adds no models, so the list is left blank.
     */
    override fun buildModels(data: Resource<List<Pair<Comment, Resource<List<Comment>>?>>>) {
        when (data) {
            is Resource.Success -> renderCommentsAndReplies(data.data)
            is Resource.Cache -> renderCacheOrLoading(data.data.orEmpty())
            is Resource.RequestStatusFailure -> renderFailedCall(data.data.orEmpty())
            else -> Unit
        }
    }

    /**
     * A cache that has entries is shown as if loaded. An empty or null cache shows the loading row
     * rather than the empty state.
     */
    private fun renderCacheOrLoading(data: List<Pair<Comment, Resource<List<Comment>>?>>) {
        if (data.isNotEmpty()) {
            renderCommentsAndReplies(data)
        } else {
            renderLoading()
        }
    }

    private fun renderCommentsAndReplies(data: List<Pair<Comment, Resource<List<Comment>>?>>) {

        // Only the Success path can reach this with an empty list, because the cache and failure
        // paths check for entries first. So the empty state with its retry button appears only
        // after a successful load that returned nothing.
        if (data.isEmpty()) {
            renderEmptyList()
        } else {
            // replyCount prefers the size of the loaded replies when that list has entries, and
            // otherwise falls back to replyStats.replies. For example, 3 loaded replies give 3
            // even if the stats say 5, while null or empty replies show the stats value. A like
            // count of 0 gives empty likes text.
            data.forEach { (comment, replies) ->

                CommentEpoxyModel(
                )
                    .id("$commentId ${comment.id}")
                    .isTopLevel(true)
                    .profileImage(comment.user.profileImg)
                    .username(comment.user.username)
                    .verified(comment.user.isVerified.and(isVerifiedEnabled))
                    .date(comment.date?.time?.let { formatTime(it, resources) })
                    .body(comment.body)
                    .mentions(getMentionsFromComment(comment))
                    .replyCount(replies?.data?.run { takeIf { it.isNotEmpty() }?.size } ?: comment.replyStats.replies)
                    .canReply(viewModel.canReply)
                    .canDelete(viewModel.canDelete)
                    .canEdit(viewModel.canEdit)
                    .repliesLoading(replies is Resource.Cache)
                    .repliesEmpty(replies is Resource.Success && replies.data.isNullOrEmpty())
                    .repliesLoaded(replies is Resource.Success)
                    .isBeingReplied(comment.state.isBeingReplied)
                    .isBeingEdited(comment.state.isBeingEdited)
                    .isHighlighted(comment.isHighlighted)
                    .isPinned(comment.isPinned)
                    .likesText(if (comment.stats.counts.like > 0) LikeCountFormatter.format(comment.stats.counts.like) else "")
                    .authorClickListener { navigate(NavigationEvent.UserProfile(comment.user)) }
                    .userIdClickListener { navigate(NavigationEvent.UserProfile(User(it))) }
                    .moreOptionsClickListener {
                        // Passes the on-screen rectangle from commentRect and the comment's
                        // position from the view model, so the options screen can be placed
                        // against this row.
                        navigate(
                            NavigationEvent.CommentOptions(
                                userId = comment.user.firebaseID,
                                "",
                                commentRect = commentRect(it),
                                contentId = comment.id,
                                commentPosition = viewModel.getCommentPosition(comment.id)
                            )
                        )
                    }
                    .deleteClickListener {
                        // Deletion waits for confirmation: deleteComment runs only from the
                        // onConfirm callback.
                        navigate(
                            NavigationEvent.Confirm(
                                onConfirm = { viewModel.deleteComment(comment.id) }
                            )
                        )
                    }
                    .actionClickListener { viewModel.onCommentAction(comment.id) }
                    .replyClickListener {
                        // For a top-level comment, both the thread id and the parent id are the
                        // comment's own id. The anchor is the row's direct child of the recycler,
                        // or null if the view is not attached under one.
                        viewModel.startReply(
                            commentId = comment.id,
                            parentId = comment.id,
                            username = comment.user.username,
                            anchorView = it.findEpoxyDirectChildAncestor()
                        )
                    }
                    .addTo(this)

                // Reply rows are added right after their parent, so they appear beneath it. Null
                // replies add nothing.
                when (replies) {
                    is Resource.Success -> renderReplies(replies.data)
                    is Resource.Cache -> renderReplyCacheOrLoading(replies.data.orEmpty())
                    is Resource.RequestStatusFailure -> renderReplyFailedCall(replies.data.orEmpty())
                    else -> Unit
                }
            }
        }
    }

    /**
     * Returns an empty list when mentions are disabled or the comment has no mentions.
     */
    private fun getMentionsFromComment(comment: Comment): List<Mention> {
        return comment.takeIf { isMentionsEnabled }?.mentions.orEmpty()
    }

    /**
     * The empty row's retry button asks the view model to load again.
     */
    private fun renderEmptyList() {
        EmptyEpoxyModel()
            .id(emptyId)
            .title(content.title)
            .message(content.message)
            .retryClickListener { viewModel.retry() }
            .addTo(this)
    }

    /**
     * Uses a fixed id, so each build adds at most one loading row.
     */
    private fun renderLoading() {
        LoadingEpoxyModel()
            .id(loadingMoreId)
            .addTo(this)
    }

    /**
     * The model's parentId comes from replyParentId. The options, delete and reply actions instead
     * use reply.parentId as the owning comment and reply.id as the target, the reverse of the
     * top-level case where both are the same id.
     */
    private fun renderReplies(replies: List<Comment>) {
        replies.forEach { reply ->

            CommentEpoxyModel(
            )
                .id("$commentId ${reply.id}")
                .isTopLevel(false)
                .profileImage(reply.user.profileImg)
                .username(reply.user.username)
                .verified(reply.user.isVerified.and(isVerifiedEnabled))
                .date(reply.date?.time?.let { formatTime(it, resources) })
                .parentId(reply.replyParentId)
                .body(reply.body)
                .mentions(getMentionsFromComment(reply))
                .canReply(viewModel.canReply)
                .canDelete(viewModel.canDelete)
                .canEdit(viewModel.canEdit)
                .isBeingReplied(reply.state.isBeingReplied)
                .isBeingEdited(reply.state.isBeingEdited)
                .isHighlighted(reply.isHighlighted)
                .isPinned(reply.isPinned)
                .likesText(if (reply.stats.counts.like > 0) LikeCountFormatter.format(reply.stats.counts.like) else "")
                .authorClickListener { navigate(NavigationEvent.UserProfile(reply.user)) }
                .userIdClickListener { navigate(NavigationEvent.UserProfile(User(it))) }
                .moreOptionsClickListener { navigate(
                    NavigationEvent.CommentOptions(
                        userId = reply.user.firebaseID,
                        "",
                        commentRect = commentRect(it),
                        contentId = reply.parentId,
                        parentId = reply.id
                    )
                ) }
                .deleteClickListener {
                    // Confirming removes this reply from the comment given by reply.parentId.
                    navigate(NavigationEvent.Confirm(
                        onConfirm = { viewModel.deleteReply(reply.parentId, reply.id) })) }
                .replyClickListener { viewModel.startReply(
                    commentId = reply.parentId,
                    parentId = reply.id,
                    username = reply.user.username,
                    anchorView = it.findEpoxyDirectChildAncestor()) }
                .addTo(this)
        }
    }

    /**
     * A cached reply list with no entries adds no loading row. The parent row's repliesLoading
     * flag stands for that state.
     */
    private fun renderReplyCacheOrLoading(replies: List<Comment>) {
        if (replies.isNotEmpty()) {
            renderReplies(replies)
        }
    }

    /**
     * A failed call still shows whatever comments came with it. With none, nothing is added, so no
     * error row appears.
     */
    private fun renderFailedCall(data: List<Pair<Comment, Resource<List<Comment>>?>>) {
        if (data.isNotEmpty()) {
            renderCommentsAndReplies(data)
        }
    }

    /**
     * Same rule for replies: leftover replies are shown and an empty list adds nothing.
     */
    private fun renderReplyFailedCall(replies: List<Comment>) {
        if (replies.isNotEmpty()) {
            renderReplies(replies)
        }
    }

    /**
     * Walks up the parent chain, one level per call. It returns the view whose parent is the
     * EpoxyRecyclerView, or null once the chain ends without reaching one.
     */
    private fun View.findEpoxyDirectChildAncestor(): View? {
        return parent?.let {
            if (it is EpoxyRecyclerView) this
            else (it as View).findEpoxyDirectChildAncestor()
        }
    }

    /**
     * Measures the ancestor three levels above the clicked view, so it depends on how deeply the
     * options button is nested in the row layout. getGlobalVisibleRect fills in only the visible
     * part, in screen coordinates.
     */
    private fun commentRect(view: View): Rect {
        val rect = Rect()
        val parentView = view.parent.parent.parent as View
        parentView.getGlobalVisibleRect(rect)
        return rect
    }
}
