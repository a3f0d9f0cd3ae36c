/*
 * Declares how a player sets, checks, releases and resets a client ad plugin.
 */
package app.player5

import app.ads.plugin.ClientAdPlugin

interface AdPluginController {
    fun setClientAdPlugin(plugin: ClientAdPlugin<*>?)

    fun isAdPluginAttached(): Boolean

    fun releaseAdPlugin()

    fun resetAdState()
}
