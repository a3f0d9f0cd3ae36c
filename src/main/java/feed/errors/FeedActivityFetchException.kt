/*
 * Wraps a failure while fetching activity feed data, keeping it as the cause.
 */
package feed.errors

class FeedActivityFetchException(cause: Throwable) : Exception("Error fetching User Activity feed data", cause)
