/*
 * Holds app, device and player settings. siteName and adStrategy stay mutable and default to empty
 * strings, while the remaining values are fixed at construction.
 */
package app.mux2

class MuxAppConfig(
    val appName: String,
    val appVersion: String,
    val deviceId: String,
    val playerName: String,
    private val playerVersion: String,
    private val pageType: String,
    private val experimentName: String,
    private val playerInitTime: Long,
    private val subPropertyId: String,
    private val adConfigVariant: String,
    var siteName: String = "",
    var adStrategy: String = ""
) {
    companion object {
        /**
         * Turns the live flag into a stream label: true gives live and false gives on-demand.
         */
        fun toStreamLabel(isLive: Boolean): String {
            return if (isLive) "live" else "on-demand"
        }
    }
}
