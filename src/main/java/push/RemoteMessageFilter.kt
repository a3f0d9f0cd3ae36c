package push

import com.google.firebase.messaging.RemoteMessage

/**
 * Implementations report per message whether they handled it.
 */
interface RemoteMessageFilter {
    /**
     * @return Whether the message was handled
     */
    fun handleRemoteMessage(remoteMessage: RemoteMessage): Boolean
}
