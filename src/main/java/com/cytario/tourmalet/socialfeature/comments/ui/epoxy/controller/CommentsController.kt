/*
 * Turns a state holding root comments, each paired with an optional state of its replies, into
 * Epoxy rows for a threaded comment list. buildModels picks what to draw from the outer state.
 * renderCommentsAndReplies then adds one root row per comment, followed by that comment's replies
 * as chosen by the inner state. Row text comes from getCommentMessageFormatted, and each row's
 * clicks either go out through the navigate callback or call the intermediary. One instant
 * formatter, made from the resources, is shared by every row.
 */
package com.cytario.tourmalet.socialfeature.comments.ui.epoxy.controller

import android.content.res.Resources
import android.graphics.Rect
import android.text.Spannable
import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import app.comments.model.Comment
import app.common.DataState
import app.epoxy.EmptyBindingModel
import formatting.formatCount
import app.mention.Mention as ReplyMention
import app.mention.TextInteractionSource
import app.model.LoadingViewHolderBindingModel
import app.mention3.MentionFormatter
import app.mention3.ReplyParameters
import app.mention.Mention
import app.ui.models.ColorRes
import app.ui.models.CommentThreadedItemModel
import app.ui.models.StringRes
import app.navigation2.NavigationDirection
import app.context.ResourceProvider
import formatting.InstantFormatter
import formatting.ResourceInstantFormatter as ResourcesInstantFormatter

class CommentsController(
    val cardId: String,
    val intermediary: CommentsIntermediary,
    val dynamicResources: ResourceProvider,
    val resources: Resources,
    private val navigate: (destination: NavigationDirection) -> Unit
) : TypedEpoxyController<DataState<List<Pair<Comment, DataState<List<Comment>>?>>>>() {

    /**
     * Id prefix: a comment with id c1 gets "comment c1" as its model id.
     */
    private val commentId = "comment"
    private val loadingMoreId = "loadingMore"
    private val emptyId = "empty"

    /**
     * Made once and reused by every root and reply row to turn the creation instant into
     * elapsed-time text.
     */
    private val instantFormatter: InstantFormatter = ResourcesInstantFormatter(resources)

    /**
     * Walks three parents up from the tapped button to the whole comment row and fills the
     * rectangle with that row's visible area in global coordinates. The rectangle is sent along
     * with the report navigation.
     */
    private fun commentRect(moreOptionButton: View): Rect {
        val rect = Rect()
        val commentView = moreOptionButton.parent.parent.parent as View
        commentView.getGlobalVisibleRect(rect)
        return rect
    }

    /**
     * Counts above zero go through formatCount, and a count of zero gives an empty string instead
     * of "0".
     */
    private fun formatNumLikes(comment: Comment): String {
        return if (comment.voting.counts.like > 0) {
            comment.voting.counts.like.formatCount()
        } else {
            ""
        }
    }

    /**
     * MentionFormatter styles the comment's mentions and hashtags and reports taps to the
     * intermediary. The reply-target mention gets its own color and a click routed to
     * intermediary.onUserClicked.
     */
    private fun getCommentMessageFormatted(comment: Comment): Spannable {
        val commentTextInteraction = getCommentTextInteraction(comment)

        val mentionFormatter = MentionFormatter(
            textInteractionSource = commentTextInteraction,
            interaction = intermediary,
            resources = dynamicResources,
            hashtagDeeplink = "content.example/hashtag"
        )

        // The reply target is the first mention whose username equals userReplyTo. If none
        // matches, a null reply mention is passed, and hashtags are tappable only while signed in.
        val replyToMention = comment.mentions.find { it.username == comment.userReplyTo }
        val replyParameters = ReplyParameters(
            replyToMention?.let {
                ReplyMention(it.username, it.userId)
            },
            intermediary::onUserClicked,
            dynamicResources.getColor(ColorRes.replyMention)
        )
        return mentionFormatter.formatDescription(
            comment.text,
            comment.mentions,
            isHashtagTappable = intermediary.isSignedIn(),
            formatReplyParameters = replyParameters
        )
    }

    /*
    * This is a special textInteractionSource for comments only
     */
    private fun getCommentTextInteraction(comment: Comment) =
        if (comment.rootCommentId.isEmpty()) {
            TextInteractionSource.Item(comment.id)
        } else {
            TextInteractionSource.Item(
                contentId = comment.id
            )
        }

    /**
     * Used while comments load: cached comments are drawn if there are any, otherwise a single
     * loading row.
     */
    private fun renderCacheOrLoading(
        comments: List<Pair<Comment, DataState<List<Comment>>?>>
    ) {
        if (comments.isNotEmpty()) {
            renderCommentsAndReplies(comments)
        } else {
            renderLoading()
        }
    }

    /**
     * An empty list shows the empty state. From buildModels this only happens for a successful
     * empty result, because the loading and error paths filter out empty lists first.
     */
    private fun renderCommentsAndReplies(
        comments: List<Pair<Comment, DataState<List<Comment>>?>>
    ) {
        if (comments.isEmpty()) {
            renderEmptyList()
        } else {
            comments.forEach { (comment, replyComments) ->
                val date = comment.created?.toInstant()?.let { instantFormatter.format(it) }
                // Prefers the number of replies already held in the state and falls back to
                // stats.replies. For example, 3 held replies give 3, while a null state or an
                // empty list with stats.replies = 12 gives 12.
                val numReplies =
                    replyComments?.data?.takeUnless { it.isEmpty() }?.size ?: comment.stats.replies
                // True only when replies are loading and a non-empty cache exists, which is when
                // the cached replies are drawn below this row.
                val haveCacheLoading =
                    replyComments is DataState.Loading && !replyComments.cache.isNullOrEmpty()

                CommentThreadedItemModel().apply {
                    id("$commentId ${comment.id}")
                    setIsRootComment(true)
                    setAvatar(comment.user.profileImg)
                    setUsername(comment.user.username)
                    setIsVerified(comment.user.isVerified)
                    setElapsedTime(date)
                    setMessageSpanned(getCommentMessageFormatted(comment))
                    setNumReplies(numReplies)
                    // These three flags follow the reply state: fetching for Loading, cached for
                    // Loading with a cache, and updated for ResourceSuccess. An Error or null
                    // state leaves all three false.
                    setIsFetchingReplies(replyComments is DataState.Loading)
                    setIsShowingCachedReplies(haveCacheLoading)
                    setIsShowingUpdatedReplies(replyComments is DataState.ResourceSuccess)
                    setIsBeingReplied(comment.state.isBeingReplied)
                    setIsBeingEdited(comment.state.isBeingEdited)
                    setIsEdited(comment.isEdited)
                    setIsReplaced(comment.isReplaced)
                    setLiked(comment.isLikedByMe)
                    setNumLikes(formatNumLikes(comment))
                    setProfileClicked {
                        navigate(
                            NavigationDirection.ProfileDirection(
                                userFirebaseId = comment.user.id
                            )
                        )
                    }
                    // For a root comment, the report direction carries the comment's own id as
                    // rootCommentId with no commentId, plus the reply count worked out above.
                    setMoreOptionClicked { moreOptionButton ->
                        navigate(
                            NavigationDirection.ReportCommentDirection(
                                userId = comment.user.id,
                                postId = "",
                                rect = commentRect(moreOptionButton),
                                rootCommentId = comment.id,
                                numReplies = numReplies
                            )
                        )
                    }

                    // showReplies is wrapped in an ActionDirection, so it runs through the
                    // navigate callback rather than being called directly.
                    setShowRepliesClicked {
                        navigate(
                            NavigationDirection.ActionDirection(
                                event = { intermediary.showReplies(comment.id) }
                            )
                        )
                    }

                    setLikeClicked { intermediary.onLikeClicked(comment.id) }

                    // Replying to a root comment passes only its id as the root, leaving
                    // parentCommentId at its null default, along with a mention of the author.
                    setReplyToCommentClicked {
                        intermediary.editComment(
                            comment.id,
                            mention = Mention(userId = comment.user.id, username = comment.user.username)
                        )
                    }
                }.addTo(this)
                // Reply rows are added right after their root row, so each thread stays together.
                // Loading and Error draw only cached replies, and a null state adds nothing.
                if (replyComments is DataState.ResourceSuccess) {
                    renderReplies(replyComments.result)
                } else if (replyComments is DataState.Loading) {
                    renderReplyCacheOrLoading(replyComments.cache ?: listOf())
                } else if (replyComments is DataState.Error) {
                    renderReplyFailedCall(replyComments.cache ?: listOf())
                }
            }
        }
    }

    /**
     * Tapping the empty state calls onRetryClicked on the intermediary.
     */
    private fun renderEmptyList() {
        EmptyBindingModel()
            .apply {
                setTitle(emptyId)
                setEmptyTitle(dynamicResources.getString(StringRes.emptyCommentsTitle))
                setEmptyText(dynamicResources.getString(StringRes.emptyCommentsText))
                setOnClickListener { _ ->
                    intermediary.onRetryClicked()
                }
            }
            .addTo(this)
    }

    /**
     * On error only cached comments are drawn; with no cache nothing is added at all, not even an
     * error row.
     */
    private fun renderFailedCall(
        comments: List<Pair<Comment, DataState<List<Comment>>?>>
    ) {
        if (comments.isNotEmpty()) {
            renderCommentsAndReplies(comments)
        }
    }

    private fun renderLoading() {
        LoadingViewHolderBindingModel()
            .id(loadingMoreId)
            .addTo(this)
    }

    /**
     * Adds replies with the same fields as root rows but marked as non-root. Their report,
     * show-replies and reply actions pass the reply's rootCommentId together with the reply's own
     * id.
     */
    private fun renderReplies(
        comments: List<Comment>
    ) {
        comments.forEach { comment ->
            val date = comment.created?.toInstant()?.let { instantFormatter.format(it) }
            CommentThreadedItemModel()
                .setCharText("$commentId ${comment.id}")
                .setIsRootComment(false)
                .setAvatar(comment.user.profileImg)
                .setUsername(comment.user.username)
                .setIsVerified(comment.user.isVerified)
                .setElapsedTime(date)
                .setMessageSpanned(
                    getCommentMessageFormatted(comment)
                )
                .setIsBeingReplied(comment.state.isBeingReplied)
                .setIsBeingEdited(comment.state.isBeingEdited)
                .setIsEdited(comment.isEdited)
                .setIsReplaced(comment.isReplaced)
                .setLiked(comment.isLikedByMe)
                .setNumLikes(formatNumLikes(comment))
                .setProfileClicked {
                    navigate(
                        NavigationDirection.ProfileDirection(
                            userFirebaseId = comment.user.id
                        )
                    )
                }
                .setMoreOptionClicked { moreOptionButton ->
                    navigate(
                        NavigationDirection.ReportCommentDirection(
                            userId = comment.user.id,
                            postId = "",
                            rect = commentRect(moreOptionButton),
                            rootCommentId = comment.rootCommentId,
                            commentId = comment.id
                        )
                    )
                }
                .setShowRepliesClicked {
                    navigate(
                        NavigationDirection.ActionDirection(
                            event = {
                                intermediary.showReplies(
                                    rootCommentId = comment.rootCommentId,
                                    commentId = comment.id
                                )
                            }
                        )
                    )
                }
                .setReplyToCommentClicked {
                    // Replying to a reply keeps the thread's root id and sets this reply's id as
                    // parentCommentId, with a mention of its author.
                    intermediary.editComment(
                        rootCommentId = comment.rootCommentId,
                        parentCommentId = comment.id,
                        mention = Mention(userId = comment.user.id, username = comment.user.username)
                    )
                }
                .addTo(this)
        }
    }

    /**
     * Cached replies are drawn while replies load; with no cache, neither reply rows nor a loading
     * row are added.
     */
    private fun renderReplyCacheOrLoading(
        comments: List<Comment>
    ) {
        if (comments.isNotEmpty()) {
            renderReplies(
                comments
            )
        }
    }

    /**
     * After a failed reply request only cached replies are drawn, and an empty cache adds nothing.
     */
    private fun renderReplyFailedCall(
        comments: List<Comment>
    ) {
        if (comments.isNotEmpty()) {
            renderReplies(
                comments
            )
        }
    }

    /**
     * Called by Epoxy with each new state. Success draws the result, Loading and Error fall back
     * to the cache, and any other state adds no rows.
     */
    override fun buildModels(data: DataState<List<Pair<Comment, DataState<List<Comment>>?>>>) {
        if (data is DataState.ResourceSuccess) {
            renderCommentsAndReplies(data.result)
        } else if (data is DataState.Loading) {
            renderCacheOrLoading(data.cache ?: listOf())
        } else if (data is DataState.Error) {
            renderFailedCall(data.cache ?: listOf())
        }
    }
}
