/*
 * Answers connectivity questions from the NetworkCapabilities of the active network. When that
 * network is a VPN, it uses all non-VPN networks instead. Every query re-reads the capabilities,
 * so nothing is cached between calls. registerNetworkCallback follows the system default network
 * with the given callback and ties it to a lifecycle, whose destroy event unregisters it.
 * registerNetworkCallback must run before onDestroy, because both use the same lateinit callback
 * field.
 */
package com.veltavo.utils.connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import logging.AppLogger
import network.ConnectivityManagerWrapper
import network.ConnectivityProvider

class DefaultConnectivityProvider(private val connectivityManagerWrapper: ConnectivityManagerWrapper) : ConnectivityProvider, LifecycleObserver {
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    /**
     * Scans every network, not only the active one, and keeps those whose capabilities are present
     * and not VPN. Capabilities are queried twice per network, so a network that loses them
     * between the two queries is dropped by mapNotNull.
     */
    private fun getNonVpnNetworkCapabilities(connectivityManager: ConnectivityManager): List<NetworkCapabilities> {
        val filteredNetworks = connectivityManager.allNetworks.filter { network ->
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            networkCapabilities != null && !isVpn(networkCapabilities)
        }
        val mappedNetworks: List<NetworkCapabilities> = filteredNetworks.mapNotNull { filteredNetwork ->
            connectivityManager.getNetworkCapabilities(filteredNetwork)
        }
        return mappedNetworks
    }

    /**
     * Returns a single entry for a non-VPN active network, or every non-VPN network when a VPN is
     * active. The list is empty when there is no manager or no capabilities for the active
     * network.
     */
    private fun getActiveNetworkCapabilities(): List<NetworkCapabilities> {
        val activeNetworkCapabilities = mutableListOf<NetworkCapabilities>()
        connectivityManagerWrapper.connectivityManager?.let {
            // This return leaves the whole function, not only the let block.
            val activeNetworkCapability = it.getNetworkCapabilities(it.activeNetwork) ?: return emptyList()
            if (isVpn(activeNetworkCapability)) {
                // We need to NOT consider this VPN network capabilities but rather another,
                // non-VPN network capabilities (like Wi-Fi or Mobile, or whatever else
                // is actually active at the moment if any).
                activeNetworkCapabilities.addAll(getNonVpnNetworkCapabilities(it))
            } else {
                // This is a non-VPN network capabilities, so it is used as is.
                activeNetworkCapabilities.add(activeNetworkCapability)
            }
        }
        return activeNetworkCapabilities
    }

    private fun hasCellularTransport(): Boolean = getActiveNetworkCapabilities().any {
        it.hasTransport(TRANSPORT_CELLULAR)
    }

    private fun isVpn(networkCapabilities: NetworkCapabilities) =
        networkCapabilities.hasTransport(TRANSPORT_VPN)

    private fun hasWifiTransport(): Boolean = getActiveNetworkCapabilities().any {
        it.hasTransport(TRANSPORT_WIFI)
    }

    override fun isConnected(): Boolean {
        // A network counts as connected when it has internet access and has been validated;
        // every network is checked and logged.
        var isAnyNetworkConnected = false
        // There is no early exit, so every candidate is logged. For example, validated Wi-Fi plus
        // unvalidated cellular logs one CONNECTED and one NOT CONNECTED line, then returns true.
        getActiveNetworkCapabilities().forEach {
            val isConnected = it.hasCapability(NET_CAPABILITY_INTERNET) &&
                    it.hasCapability(NET_CAPABILITY_VALIDATED)
            if (isConnected) {
                AppLogger.instance.logVerbose("Network CONNECTED $it")
                isAnyNetworkConnected = true
            } else {
                AppLogger.instance.logVerbose("Network NOT CONNECTED $it")
            }
        }

        AppLogger.instance.logVerbose("Network isAnyNetworkConnected $isAnyNetworkConnected")

        return isAnyNetworkConnected
    }

    override fun isUnmetered(): Boolean {
        // True only when some considered network is cellular and none is Wi-Fi. With a VPN over
        // both Wi-Fi and cellular, the list holds both, so this is false.
        val isUnmetered = hasCellularTransport() && !hasWifiTransport()
        AppLogger.instance.logVerbose("Mobile data is connected: $isUnmetered")
        return isUnmetered
    }

    override fun registerNetworkCallback(lifecycle: Lifecycle, networkCallback: ConnectivityManager.NetworkCallback) {
        // Stored before registering, because onDestroy reads this lateinit field and would throw
        // if it were never set.
        this.networkCallback = networkCallback
        lifecycle.addObserver(this)
        // Registration is skipped when the wrapper has no manager.
        connectivityManagerWrapper.connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    override fun isMetered(): Boolean {
        // True when any considered network has Wi-Fi transport, whether or not it is validated.
        val isMetered = hasWifiTransport()
        AppLogger.instance.logVerbose("WiFi is connected: $isMetered")
        return isMetered
    }

    /**
     * Runs when the observed lifecycle is destroyed, releasing the callback registered in
     * registerNetworkCallback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        connectivityManagerWrapper.connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}
