/*
 * Models progress either as a split between two counts or as a single linear count.
 */
package app.feed.model3

import kotlin.math.roundToInt

sealed class ProgressStyle {
    data class TwoOptions(
        val first: Int,
        val second: Int
    ): ProgressStyle() {
        fun getPercentages(): Pair<Int, Int> {
            val firstPercentage = (first / (first + second).toDouble())
            // A zero total gives 0/0, which is NaN, so both sides return -1. For example, 1 and 2
            // give 33 and 67. The second value is 100 minus the first, so the pair always sums to
            // 100.
            if (firstPercentage.isNaN()) return -1 to -1

            val first = firstPercentage.times(100).roundToInt()
            val second = 100 - first
            return first to second
        }

    }
    data class Linear(
        val count: Int
    ): ProgressStyle()
}
