/*
 * Records an upload submission as one custom analytics event, tagging it with the bucket, source,
 * category and a language_country string built from the locale source.
 */
package app.analytics5

import app.analytics4.CustomEvent
import app.locale3.LocaleSource
import analytics.TrackerLogger

class AnalyticsUploadEventLogger(
    private val languagePreferences: LocaleSource,
    private val analytics: TrackerLogger
) : UploadEventLogger {
    override fun logUploadSubmitted(bucketID: String, source: String, category: String) {
        // Language and country are joined by an underscore, e.g. "en" and "GB" give "en_GB".
        val userLanguage = languagePreferences.getLanguage() + "_" + languagePreferences.getSavedCountry()
        CustomEvent(
            "upload_submitted",
            mapOf(
                "item_name" to bucketID,
                "source" to source,
                "app_language" to userLanguage,
                "item_category" to category
            )
        ).log(analytics)
    }
}
