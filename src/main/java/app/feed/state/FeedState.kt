/*
 * Five data-free singleton states that a feed can be in.
 */
package app.feed.state

sealed class FeedState {
    object Idle : FeedState()

    object Loading : FeedState()

    object Ready : FeedState()

    object Stale : FeedState()

    object Failed : FeedState()
}
