/*
 * Declares the feed analytics calls: search start, filter-bar item selection and scrolling, and
 * go-live taps.
 */
package app.feed.analytics

interface FeedEventLogger {
    fun logSearchStarted(firebaseId: String?, fromView: String?)
    fun logFilterItemSelected(filter: String)
    fun logFilterBarScrolled()
    fun logGoLiveTapped(raceId: String)
}
