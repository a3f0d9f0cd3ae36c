/*
 * Binds a feed item's reaction and comment summary: a total reaction count, a comment count and a
 * row of overlapping icons for the reaction types that have votes. reactionCounts is computed once
 * from item and read by all three bind steps. The same touch listener is set on the count and on
 * the icon row.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import epoxyholder.BaseEpoxyHolder
import app.feed.model3.FeedGroupModel
import app.feed.model3.countOf
import formatting.formatCount
import resourceids.DrawableIds
import app.ui.models.QuizAnswerResourceIds
import resourceids.StringIds
import app.ui.models.ViewIds
import app.binders.setHidden
import app.ui2.dpToPx
import app.feed.model.VoteType

abstract class ReactionSummaryModel : EpoxyModelWithHolder<ReactionSummaryModel.ReactionHolder>() {
    class ReactionHolder : BaseEpoxyHolder() {
        val commentCount: TextView by bind(ViewIds.commentCount)
        val likeCount: TextView by bind(ViewIds.likeCount)
        val reactionLayout: LinearLayout by bind(ViewIds.reactionLayout)
    }

    lateinit var item: FeedGroupModel
        @JvmSynthetic set
    lateinit var commentClicked: (View) -> Unit
    lateinit var reactionsTouchListener: (View, MotionEvent) -> Boolean

    /**
     * Lazy, so item must be set before the first bind; the list is built once per model and keeps
     * the six types in this order, with 0 for any type missing from votingTypeSet.
     */
    private val reactionCounts by lazy {
        listOf(VoteType.LIKE, VoteType.LOVE, VoteType.ANGRY, VoteType.SAD, VoteType.LAUGH, VoteType.WOW)
            .map { voteType -> voteType to (item.votingTypeSet[voteType]?.countOf() ?: 0) }
    }

    private fun bindCommentCount(holder: ReactionHolder) {
        with(holder.commentCount) {
            // The plural form is chosen by totalComments and then the same number is formatted
            // into it.
            text = context.resources.getQuantityString(QuizAnswerResourceIds.firstResourceId, item.totalComments)
                .format(item.totalComments)
            // With no reactions the reaction views are hidden, so the comment count moves to the
            // start; with any reaction it sits at the end.
            gravity = if (reactionCounts.sumOf { it.second } == 0) Gravity.START else Gravity.END
            setOnClickListener(commentClicked)
            setHidden(item.totalComments == 0)
        }
    }

    private fun bindReactionsTouch(holder: ReactionHolder) {
        // For example, 3 likes and 2 wows give 5, and a total of 0 hides the count.
        val totalReactionCount = reactionCounts.sumOf { it.second }
        holder.likeCount.text = totalReactionCount.formatCount()
        holder.likeCount.setOnTouchListener(reactionsTouchListener)
        holder.likeCount.setHidden(totalReactionCount == 0)
    }

    private fun bindReactionIcons(holder: ReactionHolder) {
        holder.reactionLayout.setOnTouchListener(reactionsTouchListener)
        // Cleared on each bind because the holder is recycled; otherwise icons from earlier items
        // would pile up.
        holder.reactionLayout.removeAllViews()
        holder.reactionLayout.setHidden(reactionCounts.none { it.second > 0 })
        // For example, LIKE 3 and SAD 1 add two icons in list order, the SAD icon pulled back 8 dp
        // over the LIKE icon.
        reactionCounts.filter { it.second > 0 }.forEachIndexed { i, reactionCount ->
            ImageView(holder.reactionLayout.context).apply {
                setImageResource(reactionCount.first.getVoteIconRes())
                contentDescription = holder.reactionLayout.resources.getString(reactionCount.first.getVoteLabelRes())
            }.also {
                holder.reactionLayout.addView(
                    it,
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .apply {
                            // Icons after the first overlap the previous one
                            if (i > 0) marginStart = -holder.reactionLayout.resources.dpToPx(8).toInt()
                        })
            }
        }
    }

    private fun VoteType.getVoteIconRes(): Int {
        return when (this) {
            VoteType.LOVE -> DrawableIds.reactionLove
            VoteType.LIKE -> DrawableIds.reactionLike
            VoteType.LAUGH -> DrawableIds.reactionLaugh
            VoteType.SAD -> DrawableIds.reactionSad
            VoteType.ANGRY -> DrawableIds.reactionAngry
            VoteType.WOW -> DrawableIds.reactionWow
            else -> 0
        }
    }

    private fun VoteType.getVoteLabelRes(): Int {
        return when (this) {
            VoteType.WOW -> StringIds.reactionWow
            VoteType.LOVE -> StringIds.reactionLove
            VoteType.LIKE -> StringIds.reactionLike
            VoteType.LAUGH -> StringIds.reactionLaugh
            VoteType.SAD -> StringIds.reactionSad
            VoteType.ANGRY -> StringIds.reactionAngry
            else-> 0
        }
    }

    override fun bind(holder: ReactionHolder) {
        bindReactionsTouch(holder)
        bindCommentCount(holder)
        bindReactionIcons(holder)
    }

}
