package app.plugin.config

import app.mentions.UploadFragment

interface PluginConfigurator {
    fun inject(fragment: UploadFragment)

    /**
     * The Builder produces the configurator; inject then receives each UploadFragment.
     */
    interface Builder {
        fun build(): PluginConfigurator
    }
}
