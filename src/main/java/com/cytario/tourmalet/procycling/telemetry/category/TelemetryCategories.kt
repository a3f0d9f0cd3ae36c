package com.cytario.tourmalet.procycling.telemetry.category

import com.cytario.analytics.constants.AnalyticsCategory

/** The riders list's tab selection. */
object TabTelemetryCategory : AnalyticsCategory("pro_cycling_riders_tab")

/** A rider chosen from the riders list. */
object RidersTelemetryCategory : AnalyticsCategory("pro_cycling_riders")
