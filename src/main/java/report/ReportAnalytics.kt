package report

import analytics.AnalyticsHolder
import app.analytics4.CustomEvent
import javax.inject.Inject

/** Sends the reports the user files against a post to the app's analytics logger. */
class ReportAnalytics @Inject constructor() {

    fun trackPostReported(videoId: String) {
        CustomEvent("content_reported", mapOf("item_id" to videoId)).log(AnalyticsHolder.defaultLogger())
    }
}
