/*
 * Gives access to the system connectivity service only when the app holds the network-state
 * permission, which is checked once at construction.
 */
package network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager

class ConnectivityManagerWrapper(
    val context: Context
) {
    /**
     * Null if the permission is missing or the service is not a ConnectivityManager, so callers
     * must handle null.
     */
    val connectivityManager: ConnectivityManager? = if (hasNetworkStatePermission()) {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    } else {
        null
    }

    private fun hasNetworkStatePermission(): Boolean {
        val checkPermission =
            context.packageManager.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.packageName)
        return checkPermission == PackageManager.PERMISSION_GRANTED
    }
}
