/*
 * Lists the feed states as singleton objects, so a when expression can match them exhaustively.
 */
package app.feed.model3

sealed class FeedStatus {
    object Idle: FeedStatus()
    object Loading: FeedStatus()
    object Empty: FeedStatus()
    object Error: FeedStatus()
    object Content: FeedStatus()
    object Exhausted: FeedStatus()
}
