package components

import app.plugin.config.PluginConfigurator

/**
 * The uploader's feature graph, derived from the UploaderComponent; hands out the configurator that
 * injects the upload screens.
 */
interface UploaderFeatureComponent {
    fun pluginConfiguratorBuilder(): PluginConfigurator.Builder
}
