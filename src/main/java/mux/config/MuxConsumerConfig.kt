/*
 * Gathers settings for a Mux data consumer: token, app and player identity, player init time and a
 * debug flag. Every page, experiment, sub-property, ad and device field defaults to an empty
 * string.
 */
package mux.config

data class MuxConsumerConfig(
    val muxToken: String,
    val appVersion: String,
    val playerName: String,
    val appName: String,
    val playerVersion: String,
    val playerInitTime: Long,
    val debugLoggingEnabled: Boolean,
    val muxPageType: String = "",
    val muxExperimentName: String = "",
    val muxSubPropertyId: String = "",
    val muxAdConfigVariant: String = "",

    val deviceId: String = "",
    val pageType: String = "",
    val experimentName: String = "",
    val subPropertyId: String = "",
    val adConfigVariant: String = "",
)
