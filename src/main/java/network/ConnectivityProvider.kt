/*
 * Network state queries plus network callback registration tied to a Lifecycle, with
 * implementations chosen per platform version by the factory.
 */
package network

import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle

interface ConnectivityProvider {
    fun isConnected(): Boolean

    fun isUnmetered(): Boolean

    fun registerNetworkCallback(lifecycle: Lifecycle, networkCallback: ConnectivityManager.NetworkCallback)

    fun isMetered(): Boolean
}
