package app.network.config

import android.net.ConnectivityManager
import android.content.Context
import connectivity.InternetConnectionChecker
import connectivity.InternetConnectionCheckerImpl

// Provide connectivity-related dependencies.
class ConnectivityProvider {

    // Create an internet connection checker tied to the given ConnectivityManager.
    fun createNetworkMonitor(cm: ConnectivityManager): InternetConnectionChecker =
        InternetConnectionCheckerImpl(cm)

    // Retrieve the ConnectivityManager system service from the given context.
    fun getConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
