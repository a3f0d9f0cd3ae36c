/*
 * Builds a Mux consumer config from build details and the environment's secret, then wraps a
 * config with a context and SDK in an upload launcher.
 */
package app.factory2

import android.content.Context
import app.environment3.EnvironmentUrls
import app.res.LunaSdk
import mux.config.MuxConsumerConfig
import uploader.session.UploadLauncher

class ConfigFactory {
    fun createConfig(
        versionName: String,
        appName: String,
        isDebug: Boolean,
        configResolver: EnvironmentUrls
    ): MuxConsumerConfig {
        // Arguments are positional: the secret, the version, a player name built from appName,
        // appName itself, then fixed values and the debug flag.
        return MuxConsumerConfig(
            configResolver.appSecret,
            versionName,
            "Discovery Player Android $appName",
            appName,
            "5.28.0",
            0,
            isDebug
        )
    }

    fun createController(
        config: MuxConsumerConfig,
        context:Context,
        lunaSDK:LunaSdk
    ): UploadLauncher {
        return UploadLauncher(
            config,
            context,
            lunaSDK
        )
    }
}
