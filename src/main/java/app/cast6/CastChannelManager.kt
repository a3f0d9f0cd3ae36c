/*
 * Routes Cast custom-channel messages by namespace. addListener keeps one listener per namespace,
 * so a later add replaces the earlier one. registerNamespaces attaches this object as the receive
 * callback for every mapped namespace on the current session, so listeners added afterwards are
 * not attached until it runs again. Sending, registering and unregistering do nothing when no Cast
 * session is current.
 */
package app.cast6

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.SessionManager
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class CastChannelManager(private val sessionManager: SessionManager) : Cast.MessageReceivedCallback, CastMessageSender {
    private val namespaceListeners: ConcurrentMap<String, CastChannelListener> = ConcurrentHashMap<String, CastChannelListener>()

    fun addListener(namespace: String, listener: CastChannelListener) {
        namespaceListeners[namespace] = listener
    }

    /**
     * A message whose namespace has no listener is dropped. Otherwise the raw string is wrapped
     * with its namespace and passed on.
     */
    override fun onMessageReceived(device: CastDevice, namespace: String, message: String) {
        namespaceListeners[namespace]?.also {
            it.onMessageReceived(device, CastChannelMessage(namespace, message))
        }
    }

    @Throws(IOException::class)
    fun registerNamespaces() {
        for (namespace in namespaceListeners.keys) {
            sessionManager.currentCastSession?.setMessageReceivedCallbacks(namespace, this)
        }
    }

    @Throws(IOException::class)
    fun unregisterNamespaces() {
        for (namespace in namespaceListeners.keys) {
            sessionManager.currentCastSession?.removeMessageReceivedCallbacks(namespace)
        }
    }

    override fun sendMessage(message: CastChannelMessage) {
        sessionManager.currentCastSession?.sendMessage(message.namespace, message.message)
    }
}
