/*
 * Combines connectivity state with the user's mobile-streaming setting to decide whether playback
 * may stream.
 */
package network

import app.playback.PlayerSettings

class StreamNetworkPolicyImpl(
    private val connectivityProvider: ConnectivityProvider
) : StreamNetworkPolicy {

    override fun isStreamingAllowed(): Boolean {
        // Streaming needs a connection and no restriction, so without a connection it is refused
        // whatever the setting.
        return connectivityProvider.isConnected() && !isStreamingRestricted()
    }

    override fun isStreamingRestricted(): Boolean {
        return connectivityProvider.isUnmetered() && !PlayerSettings.isStreamOverMobileNetwork
    }
}
