/*
 * Turns a card's comment thread into Epoxy models for a list. The data is a load state around
 * top-level comments, and each comment is paired with an optional load state for its replies.
 * buildModels picks a path from the outer state: success shows the comments or an empty state,
 * cache shows the comments or a loading row, and failure shows whatever data it still carries.
 * Each top-level comment is added, and its replies are added right after it, so they appear
 * beneath their parent. Clicks either go through the navigate lambda or are passed to
 * intermediary.
 */
package com.cytario.tourmalet.feedfeature.comments.ui.epoxy.controller

import android.content.res.Resources
import android.graphics.Rect
import android.text.Spannable
import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import app.context.ResourceProvider as DynamicResources
import com.cytario.tourmalet.base.EmptyStateModel_
import com.cytario.tourmalet.base.utils.LoadState
import com.cytario.tourmalet.baseui.LoadingModel_
import com.cytario.tourmalet.baseui.social.common.ui.model.CommentInteraction
import com.cytario.tourmalet.baseui.social.common.ui.model.MentionSpan
import com.cytario.tourmalet.baseui.ui.views.widget.date.InstantFormatter
import com.cytario.tourmalet.baseui.ui.views.widget.date.InstantFormatterImpl
import com.cytario.tourmalet.baseui.ui.compactCount
import com.cytario.tourmalet.comments.domain.entity.Comment
import com.cytario.tourmalet.feedfeature.CommentModel_
import com.cytario.tourmalet.feedfeature.EmptyStateStringKeys
import com.cytario.tourmalet.feedfeature.FeedStringKeys
import com.cytario.tourmalet.feedfeature.comments.ui.widget.formatter.CommentTextFormatter
import com.cytario.tourmalet.feedfeature.comments.ui.widget.formatter.MentionFormatting
import com.cytario.tourmalet.mentions.domain.entity.Mention
import com.cytario.tourmalet.navigation.model.NavDirections

/**
 * cardId is passed into every text interaction. The navigate lambda receives every navigation
 * request that the rows raise.
 */
class CommentsController(
    val cardId: String,
    val intermediary: CommentsIntermediary,
    val dynamicResources: DynamicResources,
    val resources: Resources,
    private val navigate: (NavDirections) -> Unit
) : TypedEpoxyController<LoadState<List<Pair<Comment, LoadState<List<Comment>>?>>>>() {

    /**
     * Prefixes and fixed ids for Epoxy models. Ids must stay unique and stable across rebuilds so
     * Epoxy can diff them. The loading row and the empty state each use one fixed id, because at
     * most one of each is added per build.
     */
    private val commentId = "comment"
    private val loadingMoreId = "loadingMore"
    private val emptyId = "empty"
    /**
     * Built once from Resources and reused for every row timestamp.
     */
    private val instantFormatter: InstantFormatter = InstantFormatterImpl(resources)

    // Visible bounds of the comment row that holds the more-options button.
    private fun commentRect(moreOptionButton: View): Rect {
        // getGlobalVisibleRect fills this with the row's on-screen bounds, which are passed along
        // with the options request.
        val rect = Rect()
        // Relies on the button sitting exactly three levels below the row view. A layout that
        // changes this nesting changes which view gets measured.
        val outerView = (moreOptionButton.parent.parent.parent as View)
        outerView.getGlobalVisibleRect(rect)
        return rect
    }

    private fun formatNumLikes(item: Comment): String {
        // A count of zero or less gives an empty string, so no "0" label is shown. Any positive
        // count goes through compactCount.
        return (if (item.likes.summary.count > 0) item.likes.summary.count.compactCount() else "")
    }

    /**
     * Builds the clickable comment body. It combines an interaction that says where the comment
     * sits in the thread, a formatter tied to intermediary, and mention styling.
     */
    private fun getCommentMessageFormatted(item: Comment): Spannable {

        val textInteraction = getCommentTextInteraction(item)
        val commentTextFormatter = CommentTextFormatter(
            textInteraction,
            intermediary,
            dynamicResources,
            context = "content.feedsite.example/hashtag"
        )

        // Looks for a mention whose id equals the comment author's id. If there is none,
        // profileMention is null.
        val mention = item.mentions.find { it.id == item.authorId }
        val mentionSpan = mention?.let { MentionSpan(it.id, it.name) }

        val mentionFormatting =
            MentionFormatting(
                profileMention = mentionSpan,
                clickHandler = intermediary::onMentionClicked,
                mentionColor = dynamicResources.getColor(FeedStringKeys.mentionColor)
            )

        // The formatter gets the raw text, every mention in the comment, and the current user's id
        // from intermediary.
        return commentTextFormatter.format(
            item.text,
            item.mentions,
            intermediary.getCurrentUserId(),
            mentionFormatting = mentionFormatting
        )
    }

    /**
     * An empty parentId marks a top-level comment, which gets an interaction with only its own id.
     * A reply gets an interaction that also carries its parent's id.
     */
    private fun getCommentTextInteraction(item: Comment) = if (item.parentId.isEmpty()) {
        CommentInteraction.EmptyTextInteraction(cardId, item.id)
    } else {
        CommentInteraction.TextInteraction(cardId, item.parentId, item.id)
    }

    /**
     * Handles the outer cache state. Cached comments are drawn normally, but a null or empty cache
     * shows the loading row instead of the empty state.
     */
    private fun renderCacheOrLoading(list: List<Pair<Comment, LoadState<List<Comment>>?>>?) {
        if (!list.isNullOrEmpty()) {
            renderCommentsAndReplies(list)
        } else {
            renderLoading()
        }
    }

    private fun renderCommentsAndReplies(data: List<Pair<Comment, LoadState<List<Comment>>?>>?) {
        // With a null or empty list, only the empty-state model is added.
        if (!data.isNullOrEmpty()) {

            for (item in data) {

                // A comment with no createdDate gets a null timestamp.
                val date = item.first.createdDate?.toInstant()?.let {
                    instantFormatter.format(it)
                }

                // Loaded replies count when there are any, otherwise the comment's own total.
                val repliesCount = item.second?.dataOrNull?.count()?.takeIf { it > 0 } ?: item.first.replies.total
                // True only for replies in the cache state whose data is non-empty. For example, a
                // cache state with null data gives false here, while repliesLoading below is still
                // true.
                val hasCachedReplies =
                    item.second is LoadState.CacheLoadState<*> && !(item.second as LoadState.CacheLoadState<List<Comment>>).data.isNullOrEmpty()

                // Top-level comments and replies share the "comment <id>" id space, so comment ids
                // must be unique across the whole thread.
                CommentModel_()
                    .id("$commentId ${item.first.id}")
                    .topLevel(true)
                    .userName(item.first.user.username)
                    .displayName(item.first.user.name)
                    .userAvatarUrl(item.first.user.avatarUrl)
                    .timestamp(date)
                    .message(getCommentMessageFormatted(item.first))
                    .replyCount(repliesCount)
                    .repliesLoading(item.second is LoadState.CacheLoadState<*>)
                    .hasCachedReplies(hasCachedReplies)
                    .repliesLoaded(item.second is LoadState.SuccessLoadState<*>)
                    .isBeingReplied(item.first.flags.isBeingReplied)
                    .isBeingEdited(item.first.flags.isBeingEdited)
                    .isLiked(item.first.isLiked)
                    .isPinned(item.first.isPinned)
                    .isSaved(item.first.isSaved)
                    .likesText(formatNumLikes(item.first))
                    .onProfileClick {
                        navigate(
                            NavDirections.UserProfile(item.first.user.id)
                        )
                    }
                    .onMoreOptionsClick { moreOptionsView ->
                        navigate(
                            NavDirections.CommentOptions(
                                item.first.user.id,
                                "",
                                commentRect(moreOptionsView),
                                item.first.id,
                                replyOptions = intermediary.getReplyOptions(item.first.id)
                            )
                        )
                    }
                    .onReplyClick {
                        // The reply goes through a navigation callback request. Because this is a
                        // top-level comment, its own id is passed as both the parent and the
                        // target.
                        navigate(
                            NavDirections.NavigationCallbackRequest {
                                intermediary.onReplyConfirmed(item.first.id, item.first.id)
                            }
                        )
                    }
                    .onLikeClick {
                        intermediary.onLikeClicked(item.first.id)
                    }
                    .onMentionClick {
                        // The mention is built from the comment's author, not from the mentions
                        // inside its text.
                        intermediary.onCommentMentionClicked(
                            item.first.id,
                            mention = Mention(item.first.user.id, item.first.user.name)
                        )
                    }
                    .also { add(it) }

                // A null reply state adds no reply rows, and neither does any state not listed
                // here. A null data list becomes emptyList, which also adds nothing.
                when (item.second) {
                    is LoadState.SuccessLoadState<*> -> {
                        renderReplies((item.second as LoadState.SuccessLoadState<List<Comment>>).data)
                    }
                    is LoadState.CacheLoadState<*> -> {
                        renderReplyCacheOrLoading(
                            (item.second as LoadState.CacheLoadState<List<Comment>>).data ?: emptyList()
                        )
                    }
                    is LoadState.FailedLoadState<*> -> {
                        renderReplyFailedCall(
                            (item.second as LoadState.FailedLoadState<List<Comment>>).data ?: emptyList()
                        )
                    }
                }
            }
        } else {
            renderEmptyList()
        }
    }

    /**
     * Shown when a successful or cached load has no comments. The retry action is passed to
     * intermediary.
     */
    private fun renderEmptyList() {
        EmptyStateModel_()
            .apply {
                id(emptyId)
                title(dynamicResources.getString(EmptyStateStringKeys.commentsEmptyTitle))
                subtitle(dynamicResources.getString(EmptyStateStringKeys.commentsEmptySubtitle))
                onRetry {
                    intermediary.onEmptyRetry()
                }
            }
            .also { add(it) }
    }

    /**
     * A failed outer load with no data adds no models, so the list is left blank.
     */
    private fun renderFailedCall(list: List<Pair<Comment, LoadState<List<Comment>>?>>?) {
        if (!list.isNullOrEmpty()) {
            renderCommentsAndReplies(list)
        }
    }

    /**
     * A single loading row, shown while nothing is cached yet.
     */
    private fun renderLoading() {
        LoadingModel_()
            .apply {
                id(loadingMoreId)
            }
            .also { add(it) }
    }

    /**
     * Reply rows are flat and marked non-top-level. Unlike top-level rows, they carry no reply
     * count or reply-loading flags.
     */
    private fun renderReplies(data: List<Comment>?) {
        if (!data.isNullOrEmpty()) {

            for (item in data) {

                val date = item.createdDate?.toInstant()?.let {
                    instantFormatter.format(it)
                }

                CommentModel_()
                    .id("$commentId ${item.id}")
                    .topLevel(false)
                    .userName(item.user.username)
                    .displayName(item.user.name)
                    .userAvatarUrl(item.user.avatarUrl)
                    .timestamp(date)
                    .message(getCommentMessageFormatted(item))
                    .isBeingReplied(item.flags.isBeingReplied)
                    .isBeingEdited(item.flags.isBeingEdited)
                    .isLiked(item.isLiked)
                    .isPinned(item.isPinned)
                    .isSaved(item.isSaved)
                    .likesText(formatNumLikes(item))
                    .onProfileClick {
                        // Opens the profile of the reply's author.
                        navigate(NavDirections.UserProfile(item.user.id))
                    }
                    .onMoreOptionsClick { moreOptionsView ->
                        navigate(
                            NavDirections.CommentOptions(
                                item.user.id,
                                "",
                                commentRect(moreOptionsView),
                                item.parentId,
                                item.id
                            )
                        )
                    }
                    .onReplyClick {
                        // Replying to a reply keeps the thread's parent id and targets this
                        // reply's id, so new replies stay under the same top-level comment.
                        navigate(
                            NavDirections.NavigationCallbackRequest {
                                intermediary.onReplyConfirmed(
                                    item.parentId,
                                    item.id
                                )
                            }
                        )
                    }
                    .onMentionClick {
                        // Passes the parent id, the reply id and the reply's author, so
                        // intermediary can find the row.
                        intermediary.onReplyMentionClicked(
                            item.parentId, item.id,
                            Mention(item.user.id, item.user.name)
                        )
                    }
                    .also { add(it) }
            }
        }
    }

    /**
     * Draws cached replies if there are any. With no cached replies, no rows are added.
     */
    private fun renderReplyCacheOrLoading(list: List<Comment>?) {
        if (!list.isNullOrEmpty()) {
            renderReplies(list)
        }
    }

    /**
     * Draws any replies the failed state still carries. With none, no rows are added.
     */
    private fun renderReplyFailedCall(list: List<Comment>?) {
        if (!list.isNullOrEmpty()) {
            renderReplies(list)
        }
    }

    /**
     * Epoxy calls this on each setData. The models added here become the full list, so null data
     * or any state not listed here gives an empty list.
     */
    override fun buildModels(data: LoadState<List<Pair<Comment, LoadState<List<Comment>>?>>>?) {
        when (data) {
            is LoadState.SuccessLoadState -> {
                renderCommentsAndReplies(data.data)
            }
            is LoadState.CacheLoadState -> {
                renderCacheOrLoading(data.data)
            }
            is LoadState.FailedLoadState -> {
                renderFailedCall(data.data)
            }
        }
    }
}
