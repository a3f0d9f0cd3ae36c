/*
 * Chooses the connectivity provider for the given SDK level, and both implementations get the same
 * wrapper and its permission-gated manager.
 */
package network

import android.os.Build
import com.veltavo.utils.connectivity.DefaultConnectivityProvider
import com.veltavo.utils.connectivity.LegacyConnectivityProvider

class ConnectivityProviderFactory(
    private val androidSdkVersion: Int,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper
) {
    fun createProvider(): ConnectivityProvider {
        // For example, level 24 (N) or later gets Default, and level 23 gets Legacy.
        return if (androidSdkVersion >= Build.VERSION_CODES.N) {
            DefaultConnectivityProvider(connectivityManagerWrapper)
        } else {
            LegacyConnectivityProvider(connectivityManagerWrapper)
        }
    }
}
