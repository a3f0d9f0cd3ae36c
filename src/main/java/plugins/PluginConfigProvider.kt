package plugins

import app.plugin.config.PluginConfigurator

/**
 * Implemented by the Application; hands out the uploader's plugin configurator.
 */
interface PluginConfigProvider {
    fun getPluginConfigurator(): PluginConfigurator
}
