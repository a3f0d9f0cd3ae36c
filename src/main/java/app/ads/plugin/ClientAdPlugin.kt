package app.ads.plugin

import app.plugin.Plugin

/**
 * A plugin that plays ads on the client, in the player's ad view.
 */
interface ClientAdPlugin<CONFIG> : Plugin<CONFIG> {
    /**
     * Switches the ad's sound on or off and returns the new state.
     */
    fun toggleVolume(): Boolean
}
