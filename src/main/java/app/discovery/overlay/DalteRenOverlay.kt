/*
 * Overlay controller for a configurable type, INTERACTIVE_AD by default. It also turns the player
 * view's controller off before hiding views and back on after showing them.
 */
package app.discovery.overlay

import app.overlay.OverlayInfo.OverlayType
import app.player6.PlayerSession
import overlay.OverlayStateStore

class DalteRenOverlay(
    discoveryPlayer: PlayerSession,
    extraOverlayRegistry: OverlayStateStore,
    private val overlayType: OverlayType = OverlayType.INTERACTIVE_AD
) : BaseOverlayController(discoveryPlayer, extraOverlayRegistry) {
    override fun getOverlayType(): OverlayType = overlayType

    override fun hideViews() {
        val playerView = player.getPlayerView()
        playerView?.useController = false
        super.hideViews()
    }

    override fun showViews() {
        super.showViews()
        val playerView = player.getPlayerView()
        // This runs after super.showViews whether or not that call restored any views.
        playerView?.useController = true
    }
}
