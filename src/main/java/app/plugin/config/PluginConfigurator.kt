package app.plugin.config

import app.mentions.UploadFragment

interface PluginConfigurator {
    fun configure(fragment: UploadFragment)

    /**
     * The Builder produces the configurator; configure then receives each UploadFragment.
     */
    interface Builder {
        fun build(): PluginConfigurator
    }
}
