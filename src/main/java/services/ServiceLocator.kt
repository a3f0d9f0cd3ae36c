package services

import android.app.Application
import app.network.config.ConnectivityProvider
import connectivity.InternetConnectionChecker

/**
 * The device services the account screens look up: the internet connection check.
 */
class ServiceLocator private constructor(private val app: Application) {

    fun internetConnection(): InternetConnectionChecker {
        val connectivity = ConnectivityProvider()
        return connectivity.createNetworkMonitor(connectivity.getConnectivityManager(app))
    }

    companion object {
        fun create(app: Application) = ServiceLocator(app)
    }
}
