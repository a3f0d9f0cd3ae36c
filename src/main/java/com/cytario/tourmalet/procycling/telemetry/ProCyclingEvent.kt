package com.cytario.tourmalet.procycling.telemetry

import com.cytario.analytics.events.EventLabel

/** The pro-cycling screens' events; each names the analytics event it starts. */
sealed class ProCyclingEvent(name: String) : EventLabel("event", name) {
    object TabSelectedEvent : ProCyclingEvent("pro_cycling_tab_selected")
    object TeamSelectedEvent : ProCyclingEvent("pro_cycling_team_selected")
    object TeamBikeSelected : ProCyclingEvent("pro_cycling_team_bike_selected")
    object TeamSocialLinkSelected : ProCyclingEvent("pro_cycling_team_social_link_selected")
}

/** Events raised from the details lists (bikes, team riders). */
object TelemetryEvents {
    val bikeSelected = EventLabel("event", "pro_cycling_bike_selected")
    val showTeamRiders = EventLabel("event", "pro_cycling_show_team_riders")
    val riderSelected = EventLabel("event", "pro_cycling_rider_selected")
}

object ProCyclingEventNames {
    val SOCIAL_LINK = EventLabel("event", "pro_cycling_social_link_selected")
}
