/*
 * Declares navigation callbacks for search, back and hashtag feed, plus a follow-button action.
 */
package app.events3

import app.braverio.BraveRioListItem

/**
 * Callbacks for selection events.
 */
interface EventListener {
    fun navigateToSearch()
    fun onBackNavigate()
    fun navigateToHashtagFeed(item: BraveRioListItem)
    fun followButtonClicked(item: BraveRioListItem)
}
