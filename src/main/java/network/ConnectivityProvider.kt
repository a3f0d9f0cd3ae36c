package network

import android.net.ConnectivityManager
import androidx.lifecycle.LifecycleOwner

/**
 * Network state queries, implemented separately for old and new API levels.
 */
interface ConnectivityProvider {
    fun isConnected(): Boolean

    fun isUnmetered(): Boolean

    fun registerNetworkCallback(lifecycleOwner: LifecycleOwner, networkCallback: ConnectivityManager.NetworkCallback)

    fun isMetered(): Boolean
}
