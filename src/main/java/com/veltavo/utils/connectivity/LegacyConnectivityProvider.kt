/*
 * Answers the same connectivity questions from the NetworkInfo of the active network, which it
 * uses only when that network reports itself connected. It also registers a callback for networks
 * with Bluetooth, cellular, Wi-Fi or Ethernet transport and unregisters it when the observed
 * lifecycle is destroyed. registerNetworkCallback must be called before onDestroy, since it sets
 * the lateinit callback that unregistering reads.
 */
package com.veltavo.utils.connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkInfo
import android.net.NetworkRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import network.ConnectivityManagerWrapper
import network.ConnectivityProvider

class LegacyConnectivityProvider(private val connectivityManagerWrapper: ConnectivityManagerWrapper) :
    ConnectivityProvider,
    LifecycleObserver {

    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    /**
     * Built once, on first registration. With several transports added, a network matches if it
     * has any one of them.
     */
    private val networkRequest: NetworkRequest by lazy {
        val builder = NetworkRequest.Builder().apply {
            addTransportType(TRANSPORT_BLUETOOTH)
            addTransportType(TRANSPORT_CELLULAR)
            addTransportType(TRANSPORT_WIFI)
            addTransportType(TRANSPORT_ETHERNET)
        }
        builder.build()
    }

    private fun addLifecycleObserver(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * Null when there is no manager, no active network, or the active one is not connected, so
     * every query below treats those cases as false.
     */
    private fun getConnectedNetworkInfo(): NetworkInfo? {
        val activeNetworkInfo = connectivityManagerWrapper.connectivityManager?.activeNetworkInfo
        return if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            activeNetworkInfo
        } else {
            null
        }
    }

    private fun registerCallback() {
        connectivityManagerWrapper.connectivityManager?.registerNetworkCallback(
            networkRequest,
            networkCallback
        )
    }

    private fun unregisterCallback() {
        connectivityManagerWrapper.connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    override fun isConnected(): Boolean = getConnectedNetworkInfo() != null

    override fun isUnmetered(): Boolean {
        val connectedNetwork = getConnectedNetworkInfo()
        // True only for a connected active network of type TYPE_MOBILE. Wi-Fi or Ethernet gives
        // false.
        return connectedNetwork != null && connectedNetwork.type == ConnectivityManager.TYPE_MOBILE
    }

    override fun isMetered(): Boolean {
        val connectedNetwork = getConnectedNetworkInfo()
        return connectedNetwork != null && connectedNetwork.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * The callback is stored first, because registerCallback reads the lateinit field.
     */
    override fun registerNetworkCallback(lifecycle: Lifecycle, networkCallback: ConnectivityManager.NetworkCallback) {
        this.networkCallback = networkCallback
        addLifecycleObserver(lifecycle)
        registerCallback()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        unregisterCallback()
    }
}
