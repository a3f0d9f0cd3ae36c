package com.cytario.tourmalet.legalfeature.telemetry

import analytics.AnalyticsHolder
import app.analytics4.CustomEvent
import javax.inject.Inject

/** Sends the links opened from the legal screens to the app's analytics logger. */
class LegalAnalytics @Inject constructor() {

    fun trackUrl(url: String) {
        CustomEvent("url_opened", mapOf("section" to "legal", "url" to url)).log(AnalyticsHolder.defaultLogger())
    }
}
