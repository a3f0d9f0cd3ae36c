/*
 * RemoteMessageFilter that passes each Firebase push to Braze's handler and returns whether Braze
 * handled it.
 */
package push

import android.content.Context
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class BrazeRemoteMessageFilter(private val context: Context) : RemoteMessageFilter {

    override fun handleRemoteMessage(remoteMessage: RemoteMessage): Boolean {
        return BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, remoteMessage)
    }

}
