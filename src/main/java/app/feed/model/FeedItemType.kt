/*
 * Lists the kinds of entries a feed can show.
 */
package app.feed.model

enum class FeedItemType {
    CARD,
    SUGGESTED_PROFILES
}
