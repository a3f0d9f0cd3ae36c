package com.cytario.tourmalet.procycling.telemetry

import analytics.AnalyticsHolder
import app.analytics4.CustomEvent
import javax.inject.Inject

/** Sends the social links opened from a rider or team page to the app's analytics logger. */
class ProCyclingAnalytics @Inject constructor() {

    fun trackRiderLink(riderId: Any, url: String) {
        CustomEvent("pro_cycling_link_opened", mapOf("rider_id" to riderId, "url" to url))
            .log(AnalyticsHolder.defaultLogger())
    }

    fun logSocialLinkClicked(teamId: Any, url: String) {
        CustomEvent("pro_cycling_link_opened", mapOf("team_id" to teamId, "url" to url))
            .log(AnalyticsHolder.defaultLogger())
    }
}
