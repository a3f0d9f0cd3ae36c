package com.cytario.tourmalet.procycling.telemetry.events

import com.cytario.analytics.constants.AnalyticsCategory
import com.cytario.analytics.constants.AnalyticsScreen

/** The bikes list screen. */
object BikesTelemetryScreen : AnalyticsScreen("pro_cycling_bikes")

/** The category of the bikes list's filter tabs. */
object TelemetryCategory : AnalyticsCategory("pro_cycling_bikes_filter")
