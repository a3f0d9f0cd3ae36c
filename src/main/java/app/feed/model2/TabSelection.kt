/*
 * Tab choice is either a list of reaction-type tabs, the explore tab or the feed tab.
 */
package app.feed.model2

sealed class TabSelection {
    class TabList(val tabs: List<ReactionType> = emptyList()) : TabSelection()
    object ExploreTab : TabSelection()
    object FeedTab : TabSelection()
}
