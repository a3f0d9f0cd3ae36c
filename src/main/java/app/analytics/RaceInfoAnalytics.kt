package app.analytics

import analytics.TrackerLogger
import app.analytics4.UserInteractionEvent
import app.listing.RaceInfo
import app.ui.events.NamedValue
import app.ui.events.Selected
import app.ui.events.Tab

/**
 * Tracks the race info screen: which feed tab the user picks for which race.
 */
class RaceInfoAnalytics(
    private val analytics: TrackerLogger
) {
    fun trackTabSelected(tabFilter: String, raceInfo: RaceInfo) {
        analytics.track(
            UserInteractionEvent(
                RaceInfoTabEvent,
                Tab,
                Selected,
                mapOf(
                    "feature" to "race_info",
                    "tab_name" to tabFilter,
                    "race_id" to raceInfo.id,
                    "race_name" to raceInfo.title
                )
            )
        )
    }

    private object RaceInfoTabEvent : NamedValue("race_info_tab")
}
