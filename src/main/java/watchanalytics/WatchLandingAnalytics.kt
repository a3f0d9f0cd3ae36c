package watchanalytics

import analytics.TrackerLogger
import app.analytics4.UserInteractionEvent
import app.ui.events.NamedValue
import app.ui.events.Selected
import app.ui.events.Tab

/**
 * Sends the tab the user picks on the watch landing screen as a tab selection whose element is
 * the tab's name.
 */
class WatchLandingAnalytics(private val analytics: TrackerLogger) {

    fun trackTab(tabName: String) {
        UserInteractionEvent(object : NamedValue(tabName) {}, Tab, Selected).log(analytics)
    }
}
