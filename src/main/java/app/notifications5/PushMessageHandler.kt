/*
 * One step of push handling; returning true means the message was consumed and later handlers are
 * skipped.
 */
package app.notifications5

import com.google.firebase.messaging.RemoteMessage

interface PushMessageHandler {
    fun handleMessage(remoteMessage: RemoteMessage): Boolean
}
