/*
 * Singleton NamedValue that VideoAnalyticsTracker.trackWatchlistRemove uses as its event name.
 */
package app.analytics

import app.ui.events.NamedValue

object WatchlistRemoveEvent: NamedValue("watchlist_remove")
