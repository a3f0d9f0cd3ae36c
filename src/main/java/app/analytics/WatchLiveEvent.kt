/*
 * Singleton NamedValue that VideoAnalyticsTracker.trackWatchLive uses as its event name.
 */
package app.analytics

import app.ui.events.NamedValue

object WatchLiveEvent : NamedValue("watch_live_button")
