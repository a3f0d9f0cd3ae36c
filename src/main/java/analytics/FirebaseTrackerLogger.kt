package analytics

import android.os.Bundle
import app.analytics4.Event
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's analytics events to Firebase Analytics.
 */
class FirebaseTrackerLogger(private val firebaseAnalytics: FirebaseAnalytics) : TrackerLogger {

    override fun log(event: Event) {
        firebaseAnalytics.logEvent(event.name, event.attributes.toBundle())
    }

    override fun setUserProperties(properties: Map<String, String>) {
        properties.forEach { (name, value) -> firebaseAnalytics.setUserProperty(name, value) }
    }

    override fun trackConsent(granted: Boolean) {
        val status = if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        firebaseAnalytics.setConsent(mapOf(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status))
    }

    /** Firebase Analytics uploads the events it has batched on its own schedule. */
    override fun sendGAEvents() = Unit

    override fun reset() {
        firebaseAnalytics.resetAnalyticsData()
    }

    private fun Map<String, Any>.toBundle() = Bundle().also { bundle ->
        forEach { (key, value) ->
            when (value) {
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
    }
}
