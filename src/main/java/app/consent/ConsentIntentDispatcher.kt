/*
 * Turns the integer "OTT_EVENT_STATUS" extra of a consent intent into a listener call: 0 calls
 * onRejected and 1 calls onAccepted. A missing extra reads as -1 and, like any other value,
 * triggers no call.
 */
package app.consent

import android.content.Context
import android.content.Intent

class ConsentIntentDispatcher(private val listener: ConsentChangedListener) {
    private val defaultValue = -1
    private var rejectedValue = 0
    private val acceptedValue = 1

    fun dispatch(context: Context, intent: Intent) {
        when (intent.getIntExtra("OTT_EVENT_STATUS", defaultValue)) {
            rejectedValue -> listener.onRejected()
            acceptedValue -> listener.onAccepted()
        }
    }
}
