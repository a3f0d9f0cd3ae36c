/*
 * Watches network capability changes. When the network has cellular transport and the mobile
 * streaming setting is off, it publishes a video error to the player state holder on the main
 * thread. Nothing deduplicates these events, so each capabilities change on such a network
 * publishes another error.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.playback.MainThreadPoster
import app.playback.PlayerSettings
import app.player2.BehaviorStateHolder
import media.drm.errors.OtherError
import player.model.PlayerEvent

class MobileNetworkCallback(
    private val playerStateObservable: BehaviorStateHolder<PlayerEvent>
) : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        // Check NetworkCapabilities.TRANSPORT_CELLULAR (its value is zero)
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            // Streaming over the mobile network is not allowed: publish an error event on the main thread.
            if (!PlayerSettings.isStreamOverMobileNetwork) {
                // The same exception serves as the error's cause and, through its message, as the
                // event text.
                val userNoticeWarning = Exception("Stream over mobile network is not allowed by the user")
                val videoErrorEvent  = PlayerEvent.VideoError(
                    OtherError.OtherError90000,
                    userNoticeWarning,
                    userNoticeWarning.message)
                // The setting is read when each callback runs, so changing it takes effect on the
                // next capabilities change.
                MainThreadPoster.postToMainThread {
                    playerStateObservable.publish(videoErrorEvent)
                }
            }
        }
    }
}
