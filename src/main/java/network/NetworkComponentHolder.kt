package network

import android.content.Context
import app.network.config.ComponentProvider
import app.network.config.NetworkComponent

/**
 * Holds the one NetworkComponent of the process; ComponentProvider builds a new one on each call.
 */
object NetworkComponentHolder {

    private lateinit var networkComponent: NetworkComponent

    /**
     * Built on the first call; later calls return it and ignore the context argument.
     */
    fun getNetworkComponent(context: Context): NetworkComponent {
        if (!::networkComponent.isInitialized) {
            networkComponent = ComponentProvider.createComponent(context)
        }
        return networkComponent
    }
}
