package analytics

import app.analytics4.Event
import timber.log.Timber

/**
 * Receives the app's analytics events (a name and its attributes). The journey and interaction
 * entry points send through log.
 */
interface TrackerLogger {
    fun log(event: Event)

    fun logEvent(event: Event) = log(event)

    fun logJourney(event: Event) = log(event)

    fun track(event: Event) = log(event)

    /** Records whether the user agreed to analytics collection. */
    fun trackConsent(granted: Boolean)

    /** Properties attached to the current user for later events. */
    fun setUserProperties(properties: Map<String, String>)

    /** Sends the events that were held back for Google Analytics. */
    fun sendGAEvents()

    /** Forgets the current user and its properties. */
    fun reset()
}

/**
 * Stand-in for the analytics service: writes each event with the current user properties to the log.
 */
class LogTrackerLogger : TrackerLogger {
    private val userProperties = mutableMapOf<String, String>()

    override fun log(event: Event) {
        Timber.d("analytics %s %s %s", event.name, event.attributes, userProperties)
    }

    override fun setUserProperties(properties: Map<String, String>) {
        userProperties.putAll(properties)
    }

    override fun trackConsent(granted: Boolean) {
        Timber.d("analytics consent %s", granted)
    }

    override fun sendGAEvents() {
        Timber.d("analytics send GA events")
    }

    override fun reset() {
        userProperties.clear()
    }
}
