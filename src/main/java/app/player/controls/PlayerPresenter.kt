package app.player.controls

import app.ads.plugin.ClientAdPlugin

/**
 * Interface which dispatches player controls actions and answers queries about the client ad plugin
 */
interface PlayerPresenter {
    /**
     * Returns the state reported by the attached client ad plugin
     */
    fun isClientAdActive(): Boolean

    /**
     * Dispatches a player controls action
     */
    fun dispatchPlayerAction()

    /**
     * Saves a reference to the [ClientAdPlugin] passed in.
     * [clientAdPlugin] instance of the ad plugin that allows for the handling of ad interactions.
     */
    fun attachAdPlugin(clientAdPlugin: ClientAdPlugin<*>)
}
