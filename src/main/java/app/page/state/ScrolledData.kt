/*
 * Vertical scroll offset with first visible item indices; -1 means none given.
 */
package app.page.state

data class ScrolledData(
    val yOffset: Int,
    val firstPartiallyVisible: Int = -1,
    val firstFullyVisible: Int = -1
)
