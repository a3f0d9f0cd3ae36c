/*
 * Broadcast receiver that hands each received intent to its own dispatcher, which was built once
 * around the given listener.
 */
package app.consent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ConsentReceiver(consentChangedListener: ConsentChangedListener) : BroadcastReceiver() {
    private val dispatcher = ConsentIntentDispatcher(consentChangedListener)

    override fun onReceive(context: Context, intent: Intent) {
        dispatcher.dispatch(context, intent)
    }
}
