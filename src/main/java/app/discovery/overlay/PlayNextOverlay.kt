/*
 * Controls views for the PLAY_NEXT overlay. It turns the player view's controller off after hiding
 * views and back on after showViews, even when the base call restores nothing because another
 * overlay is current.
 */
package app.discovery.overlay

import app.overlay.OverlayInfo.OverlayType
import app.player6.PlayerSession
import overlay.OverlayStateStore

class PlayNextOverlay(
    discoveryPlayer: PlayerSession,
    extraOverlayRegistry: OverlayStateStore
) : BaseOverlayController(discoveryPlayer, extraOverlayRegistry) {
    private val overlayType = OverlayType.PLAY_NEXT

    override fun getOverlayType(): OverlayType = overlayType

    override fun hideViews() {
        super.hideViews()
        val playerView = player.getPlayerView()
        playerView?.useController = false
    }

    override fun showViews() {
        super.showViews()
        val playerView = player.getPlayerView()
        playerView?.useController = true
    }
}
