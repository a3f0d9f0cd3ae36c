/*
 * Subscribes a listener to consent broadcasts whose action equals the general purpose code. Each
 * call creates and registers a new receiver, and nothing is returned for unregistering it.
 */
package app.consent

import android.content.Context
import android.content.IntentFilter
import android.os.Build

class ConsentReceiverRegistrar {
    fun register(context: Context, consentChangedListener: ConsentChangedListener) {
        val receiver = ConsentReceiver(consentChangedListener)
        val filter = IntentFilter(ConsentPurpose.GeneralPurpose.code)
        // From Android 13, registration must state whether other apps may send to the receiver.
        // Here it is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }
}
