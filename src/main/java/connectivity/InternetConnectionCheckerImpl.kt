/*
 * Checks connectivity on demand: it takes the active network, then that network's capabilities,
 * and returns true only if they include the internet capability. A missing network or missing
 * capabilities gives false.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Reads the active network's capabilities on every call.
 */
class InternetConnectionCheckerImpl(
    private val connectivityManager: ConnectivityManager
) : InternetConnectionChecker {

    override fun isConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
