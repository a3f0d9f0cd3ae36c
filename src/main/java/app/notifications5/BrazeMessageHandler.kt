/*
 * Hands each push message to the wrapped filter and returns its answer, which decides whether the
 * dispatcher stops here.
 */
package app.notifications5

import com.google.firebase.messaging.RemoteMessage
import push.RemoteMessageFilter

class BrazeMessageHandler(
    private val brazeFirebaseMessagingServiceProxy: RemoteMessageFilter
) : PushMessageHandler {
    override fun handleMessage(remoteMessage: RemoteMessage) =
        brazeFirebaseMessagingServiceProxy.handleRemoteMessage(remoteMessage)
}
