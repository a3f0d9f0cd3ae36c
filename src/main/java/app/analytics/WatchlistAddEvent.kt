/*
 * Singleton NamedValue that VideoAnalyticsTracker.trackWatchlistAdd uses as its event name.
 */
package app.analytics

import app.ui.events.NamedValue

object WatchlistAddEvent: NamedValue("watchlist_add")
