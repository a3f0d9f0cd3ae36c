/*
 * Carries a single integer, the image aspect height, as an immutable value.
 */
package app.feed.model3

data class FeedMeasurement(
    val imageAspectHeight: Int
)
