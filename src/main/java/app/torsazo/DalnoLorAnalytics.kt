/*
 * Turns race directory interactions into UserInteractionEvent records sent through the injected
 * TrackerLogger, each tagged with feature race_directory. A category tab selection carries the
 * category's value string. A list item selection carries the race id and name.
 */
package app.torsazo

import app.analytics4.UserInteractionEvent
import analytics.TrackerLogger
import app.ui.events.Item
import app.ui.events.Selected
import app.ui.events.Tab

class DalnoLorAnalytics(
    private val analytics: TrackerLogger
) {
    fun trackCategory(category: RaceCategory) {
        analytics.track(
            UserInteractionEvent(
                RaceDateTabEvent,
                Tab,
                Selected,
                mapOf(
                    "feature" to "race_directory",
                    "category" to category.value
                )
            )
        )
    }

    /**
     * raceId and raceName are passed through unchanged, with no trimming or checks.
     */
    fun trackRaceSelected(raceId: String, raceName: String) {
        analytics.track(
            UserInteractionEvent(
                RaceListEvent,
                Item,
                Selected,
                mapOf(
                    "feature" to "race_directory",
                    "race_id" to raceId,
                    "race_name" to raceName
                )
            )
        )
    }
}
