package feed.mapper

import app.feed.model.ReactionCounts
import app.feed.model2.ReactionType

/**
 * Turns a post's reaction counts into the breakdown's tabs: "all" with the total first, then one tab
 * per reaction that was given at least once.
 */
class ReactionCountsMapper {
    fun map(counts: ReactionCounts): List<ReactionType> {
        val reactions = listOf(
            ReactionType.LikeReaction(counts.like),
            ReactionType.LoveReaction(counts.love),
            ReactionType.LaughReaction(counts.laugh),
            ReactionType.WowReaction(counts.wow),
            ReactionType.SadReaction(counts.sad),
            ReactionType.AngryReaction(counts.angry),
        )
        return listOf(ReactionType.AllReaction(reactions.sumOf { it.getCount() })) +
            reactions.filter { it.getCount() > 0 }
    }
}
