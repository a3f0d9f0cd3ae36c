/*
 * Turns a scroll offset into a percentage rounded to tens and passes it to the callback. A null or
 * non-positive maximum reports nothing.
 */
package content2

import kotlin.math.roundToInt

/**
 * Calculates how far the user has scrolled when reading an article
 */
class ScrollCalculator internal constructor(
    private val height: Int,
    private val maxArticleScroll: Float?,
    private val onScrolledValueCalculated: (scroll: Int) -> Unit
) {

    fun reportScroll(currentScroll: Int) {
        if (maxArticleScroll != null) {
            if (maxArticleScroll > 0f) {
                // Height is added to the offset: height 500, scroll 1000 and max 3000 give 50, and
                // 55 would round to 60.
                val percentageScrolled = (currentScroll + height) / maxArticleScroll * 100
                val roundedTo10s = (percentageScrolled / 10).roundToInt() * 10
                onScrolledValueCalculated(roundedTo10s)
            } else {
                // Guard against /0
            }
        }
    }

    companion object
}
