package app.analytics

import analytics.TrackerLogger
import app.analytics4.JourneyResult
import app.analytics4.UserJourneyEvent

/**
 * Sends what the user does with the race-rights ("what can I watch") banner as the result of the
 * "race_rights_banner" journey: "tapped", "dismissed" or "undo".
 */
class WhatCanIWatchAnalytics(private val analytics: TrackerLogger) {

    fun track(action: String) {
        UserJourneyEvent("race_rights_banner", null, JourneyResult.Custom(action)).log(analytics)
    }
}
