/*
 * Maps a content filter to a feed cache key: "_latest_" goes to LATEST and other ids to
 * SearchFilter(id).
 */
package app.binders

import app.feed.model.FeedFilter
import app.feed.model.LatestFilter
import app.feed.model.SearchFilter
import app.filters2.ContentFilter

fun ContentFilter.toCacheKey(): FeedFilter {
    return if (id == "_latest_") LatestFilter.LATEST
    else SearchFilter(id)
}
