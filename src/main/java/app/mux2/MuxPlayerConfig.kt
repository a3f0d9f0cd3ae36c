/*
 * Bundles app settings, customer player data and a logging flag that is exposed read-only.
 */
package app.mux2

import mux.data.MuxCustomerPlayerData

class MuxPlayerConfig(
    val muxAppConfig: MuxAppConfig,
    val customerPlayerData: MuxCustomerPlayerData,
    private val enableLog: Boolean
) {
    val isLogEnabled: Boolean
        get() = enableLog
}
