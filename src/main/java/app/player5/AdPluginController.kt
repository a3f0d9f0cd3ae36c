package app.player5

import ads.plugin.ClientAdPlugin

interface AdPluginController {
    /**
     * Accepts null, and the plugin's type parameter is left open.
     */
    fun setClientAdPlugin(plugin: ClientAdPlugin<*>?)

    val isAdPluginAttached: Boolean

    fun clearCurrentAd()

    fun resetAdPlugin()
}
