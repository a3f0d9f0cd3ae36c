package feed

import app.feed.model.FeedFilter

/**
 * Tells the race screen's social feed tab from its watch feed tabs. The social tab's id is a feed
 * search query: a reserved one, which the watch filter resolver swaps for the race's own feed
 * filter.
 */
object SocialTabFilter {
    fun isSocialTab(tabFilter: String): Boolean = tabFilter.isNotEmpty() && FeedFilter.isReserved(tabFilter)
}
