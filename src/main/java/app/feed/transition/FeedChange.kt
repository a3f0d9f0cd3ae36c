/*
 * Models the kinds of change a feed update can produce, each a one-shot signal that a consumer
 * marks as handled through consume(). Growth and variation subclasses report whether items were
 * added at the head. Variation subclasses also expose a forced-refresh flag. getEmpty() hands out
 * the shared EmptyChange object.
 */
package app.feed.transition

sealed class FeedChange {
    /**
     * Each instance has its own flag, but EmptyChange is a single object, so one consume() on it
     * is seen by every holder.
     */
    private var consumed = false
    fun consume() {
        consumed = true
    }
    fun isConsumed() = consumed

    class GrowthChange(private val increaseInSize: Int): FeedChange() {
        fun hasIncrease(): Boolean = increaseInSize > 0
    }

    open class VariationChange(
        private val headsVariation: Int,
        private val tailsVariation: Int,
        private val previousWasEmpty: Boolean,
        private val forcedFreshNewData: Boolean
    ): FeedChange() {
        fun hasHeadsIncrease() = headsVariation > 0
        fun isForcedFreshNewData() = forcedFreshNewData
    }

    class FastVariationChange(
        headsVariation: Int,
        tailsVariation: Int,
        previousWasEmpty: Boolean,
        forcedFreshNewData: Boolean,
        private val fastResponse: Boolean
    ): VariationChange(headsVariation, tailsVariation, previousWasEmpty, forcedFreshNewData)

    class DefaultVariationChange: VariationChange(0, 0, false, false)

    object EmptyChange: FeedChange()

    companion object {
        private val EMPTY: FeedChange = EmptyChange
        fun getEmpty(): FeedChange = EMPTY
    }
}
