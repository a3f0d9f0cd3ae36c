package app.auth.flow

import app.launcher.ScreenLaunchConfig
import app.navigation.NavigationDispatcher
import app.navigation.Navigator

/**
 * Builds a [ResultProvider] from a [ScreenLaunchConfig]: its navigator drives the config's
 * controller and sends web directions to the config's launcher.
 */
class ResultProviderBuilder private constructor() {

    private var launchConfig: ScreenLaunchConfig? = null

    fun launchConfig(launchConfig: ScreenLaunchConfig): ResultProviderBuilder {
        this.launchConfig = launchConfig
        return this
    }

    fun build(): ResultProvider {
        val config = checkNotNull(launchConfig) { "ScreenLaunchConfig must be set" }
        val navigator: Navigator = NavigationDispatcher(config.controller, config.intentLauncher)
        return object : ResultProvider {
            override val navigator: Navigator = navigator
        }
    }

    companion object {
        @JvmStatic
        fun builder(): ResultProviderBuilder = ResultProviderBuilder()
    }
}
