/*
 * Builds a snapshot of the feed's card list from the previous snapshot and a newly loaded batch,
 * then classifies that step as a FeedChange. create() either replaces the list or merges the batch
 * at the head or the tail, recording how many cards were added at each end; the constructor then
 * picks the change kind from those counts and flags. Each snapshot owns a TimeTransition linked to
 * its predecessor's, and its time check steers both the replace-or-merge choice and the
 * fast-variation flag. The timeout used in that check lives in the companion and is shared by all
 * instances.
 */
package app.feed.transition

import time.Timestamp

class FeedTransition private constructor(
    val cards: List<String>,
    private val fromCache: Boolean,
    private val isFirstLoadAfterCache: Boolean,
    private val sizeVariation: Pair<Int, Int>,
    private val hasTails: Boolean,
    private val previousWasEmpty: Boolean,
    private val forcedReplacement: Boolean,
    private val timeTransition: TimeTransition
): Any() {
    /**
     * Starts as the shared empty change but is always overwritten in init, and only this class can
     * reassign it.
     */
    var updateState: FeedChange = FeedChange.getEmpty()
        private set

    init {
        updateState = computeUpdateState()
    }

    private fun computeUpdateState(): FeedChange {
        val headsVariation = sizeVariation.first
        val tailsVariation = sizeVariation.second

        // The order matters: an empty list wins over every other case, and cached data reports
        // only head growth even when the tails changed. For example, a non-cached tails batch with
        // sizeVariation (0, 0) yields DefaultVariationChange, while (0, 2) falls through to a
        // plain VariationChange.
        return when {
            cards.isEmpty() -> FeedChange.EmptyChange
            fromCache -> FeedChange.GrowthChange(headsVariation)
            isFirstLoadAfterCache -> FeedChange.FastVariationChange(
                headsVariation, tailsVariation, previousWasEmpty, forcedReplacement,
                timeTransition.isExpired()
            )
            hasTails && tailsVariation == 0 -> FeedChange.DefaultVariationChange()
            else -> FeedChange.VariationChange(headsVariation, tailsVariation, previousWasEmpty, forcedReplacement)
        }
    }

    private fun hasCards() = cards.isNotEmpty()
    private fun isCachedWithCards() = fromCache && hasCards()

    /**
     * The lists count as different when their sizes differ or the new list holds a card missing
     * from the current one; order is ignored.
     */
    private fun differsFrom(newList: List<String>) = (cards.size != newList.size || !cards.containsAll(newList))
    /**
     * Replacement is needed when nothing is shown yet, or when the shown cards came from cache and
     * the new batch differs.
     */
    private fun needsReplacementWith(newList: List<String>) = cards.isEmpty() || (fromCache && differsFrom(newList))

    companion object {
        // Read by every TimeTransition; the setter ignores zero and negative values and keeps the
        // current one.
        private var timeoutMillis = 5L

        fun getTimeoutMillis(): Long = timeoutMillis
        fun setTimeoutMillis(value: Long) {
            if (value > 0) timeoutMillis = value
        }

        /**
         * Factory method to create a FeedTransition instance based on previous transition,
         * new card data, and other parameters.
         */
        fun create(
            prevFeedSourceTransition: FeedTransition?,
            newListCards: List<String>,
            isNewDataLoadFromCache: Boolean,
            forceReplaceCurrentList: Boolean,
            isTails: Boolean
        ): FeedTransition {
            val prevTimeTransition = prevFeedSourceTransition?.timeTransition
            val timeTransition = TimeTransition(prevTimeTransition)

            val prevFeedSourceCards = prevFeedSourceTransition?.cards ?: emptyList()

            val (newCards, varComputedPair) = when {
                forceReplaceCurrentList -> {
                    // The head variation is the size difference: 3 shown and 5 new gives (2, 0),
                    // and it goes negative when the new list is shorter.
                    newListCards to ((newListCards.size - (prevFeedSourceTransition?.cards?.size ?: 0)) to 0)
                }
                (prevFeedSourceTransition?.needsReplacementWith(newListCards) != false) && timeTransition.isExpired() -> {
                    newListCards to (newListCards.size to 0)
                }
                else -> {
                    // Merging keeps insertion order and drops duplicates: previous [a, b, c] plus
                    // head batch [c, d] gives [c, d, a, b] with (1, 0), while as tails it gives
                    // [a, b, c, d] with (0, 1).
                    val maxIntersect = prevFeedSourceCards.intersect(newListCards).size
                    if (isTails) prevFeedSourceCards.union(newListCards).toList() to (0 to newListCards.size - maxIntersect)
                    else newListCards.union(prevFeedSourceCards).toList() to (newListCards.size - maxIntersect to 0)
                }
            }

            val isFirstLoadAfterCache = !isNewDataLoadFromCache &&
                                        (prevFeedSourceTransition?.isCachedWithCards() == true)
            val hasTails = isTails && newListCards.isNotEmpty()
            val previousWasEmpty = prevFeedSourceTransition?.hasCards() != true

            return FeedTransition(
                newCards, isNewDataLoadFromCache, isFirstLoadAfterCache, varComputedPair,
                hasTails, previousWasEmpty, forceReplaceCurrentList, timeTransition
            )
        }
    }

    private class TimeTransition(private val previous: TimeTransition?) {
        private val timestamp: Timestamp = Timestamp.now()
        /**
         * Computed once, on the first isExpired call, using the timeout in effect at that moment.
         * It is true when there is no previous transition, or when the two epoch values differ by
         * less than getTimeoutMillis().
         */
        private val expiredLazy = lazy { previous == null || timestamp.epochValue() - previous.timestamp.epochValue() < getTimeoutMillis() }

        fun isExpired() = expiredLazy.value
    }
}
