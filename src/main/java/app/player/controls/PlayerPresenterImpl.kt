package app.player.controls

import app.ads.overlay.PlayerControlsDispatcher
import app.ads.plugin.ClientAdPlugin

/**
 * Class which implements the [PlayerPresenter], dispatching actions through the [PlayerControlsDispatcher]
 * and forwarding queries to the attached client ad plugin
 */
class PlayerPresenterImpl(
    private val viewClient: AdViewClient,
    private val playerControlsDispatcher: PlayerControlsDispatcher
) : PlayerPresenter {

    /**
     * This is set only by attachAdPlugin. Calling isClientAdActive before a plugin is attached
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var clientAdPluginPlayer: ClientAdPlugin<*>

    override fun isClientAdActive(): Boolean = clientAdPluginPlayer.toggleVolume()

    override fun dispatchPlayerAction() {
        // The controls' back button calls this: back sends Previous.
        playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.Previous)
    }

    override fun attachAdPlugin(clientAdPlugin: ClientAdPlugin<*>) {
        clientAdPluginPlayer = clientAdPlugin
    }
}
