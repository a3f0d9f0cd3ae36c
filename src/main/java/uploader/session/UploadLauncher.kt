/*
 * Starts a Mux analytics session for a user. It maps the consumer config into an app config and
 * per-user player data, wraps both with the debug logging flag in a player config, and registers a
 * plugin factory built from that config on a ParamsViewModel taken from the SDK's Koin container.
 * The two builders only map config values, so only startUploadSession has an effect. The class
 * keeps no state between calls, so each call builds and registers a new factory.
 */
package uploader.session

import android.content.Context
import app.analytics.mux.MuxPluginFactory
import app.mux2.MuxAppConfig
import app.mux2.MuxPlayerConfig
import app.res.LunaSdk
import app.viewmodel2.ParamsViewModel
import mux.config.MuxConsumerConfig
import mux.data.MuxCustomerPlayerData

class UploadLauncher(
    private val config: MuxConsumerConfig,
    private val context: Context,
    private val luna: LunaSdk,
) {

    /**
     * deviceId takes the device id, not a user id; the user id enters only through
     * buildUserProfile.
     */
    private fun buildUploadConfig() =
        MuxAppConfig(
            appName              = config.appName,
            appVersion           = config.appVersion,
            deviceId             = config.deviceId,
            playerName           = config.playerName,
            playerVersion        = config.playerVersion,
            pageType             = config.pageType,
            experimentName       = config.experimentName,
            playerInitTime       = config.playerInitTime,
            subPropertyId        = config.subPropertyId,
            adConfigVariant      = config.adConfigVariant,
        )

    /**
     * muxToken fills both muxEnvironmentKey and muxPropertyKey, so those two fields always
     * carry the same value.
     */
    private fun buildUserProfile(userId: String) =
        MuxCustomerPlayerData(
            muxEnvironmentKey    = config.muxToken,
            muxViewerUserId      = userId,
            muxPropertyKey       = config.muxToken,
            muxPageType          = config.muxPageType,
            muxExperimentName    = config.muxExperimentName,
            muxSubPropertyId     = config.muxSubPropertyId,
            muxPlayerName        = config.playerName,
            muxPlayerVersion     = config.playerVersion,
            muxPlayerInitTime    = config.playerInitTime,
            muxAdConfigVariant   = config.muxAdConfigVariant,
        )

    fun startUploadSession(userId: String) {
        // The arguments go in this order: app config, user data, then the debug flag. The user id
        // reaches only the user data.
        val playerConfig = MuxPlayerConfig(
            buildUploadConfig(),
            buildUserProfile(userId),
            config.debugLoggingEnabled,
        )
        // ParamsViewModel is resolved from Koin on each call, so a missing definition fails here
        // when the session starts, not when the class is built.
        luna.getKoin().get<ParamsViewModel>().register(
            MuxPluginFactory(context, playerConfig)
        )
    }
}
