package app.analytics

import analytics.TrackerLogger
import app.analytics4.CustomEvent

/**
 * Sends the billing flow's outcomes to analytics.
 */
class BillingAnalytics(private val analytics: TrackerLogger) {

    /** Logs a completed subscription with the parameters built by [successfulSubscriptionEvent]. */
    fun logEvent(params: HashMap<String, Any>) {
        CustomEvent("subscription_successful", params).log(analytics)
    }

    fun logAcknowledge(responseCode: Int) {
        CustomEvent("subscription_acknowledge", mapOf("response_code" to responseCode)).log(analytics)
    }

    fun logCanceled() {
        CustomEvent("subscription_canceled").log(analytics)
    }

    fun logPurchaseError(responseCode: Int) {
        CustomEvent("subscription_error", mapOf("response_code" to responseCode)).log(analytics)
    }
}
