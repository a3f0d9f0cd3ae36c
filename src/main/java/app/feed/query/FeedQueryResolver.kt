package app.feed.query

/**
 * The Firestore feed queries under the name the data sources use.
 */
typealias FeedQueryResolver = FeedRepository
