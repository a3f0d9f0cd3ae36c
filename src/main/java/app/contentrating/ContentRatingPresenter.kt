/*
 * Binds the player's content-rating overlay stream to a visibility view, so each emitted Boolean
 * shows or hides it. The subscription is held in the inherited disposables collection.
 */
package app.contentrating

import app.playback.addTo
import app.state3.AppState
import app.state3.LifecycleTracker
import overlay.BaseOverlayPresenter
import overlay.OverlayView.VisibilityView
import player.model.PlayerOverlaySource
import player.model.PlayerSource
import player.model.PlayerStateSource

class ContentRatingPresenter(
    private val view: VisibilityView,
    lifecycleManager: AppState,
    lifecycleProvider: LifecycleTracker,
) : BaseOverlayPresenter(view, lifecycleManager, lifecycleProvider) {
    /**
     * Returns the same injected view on every call, so applyVisibility never creates a new view.
     */
    override fun createView(): VisibilityView = view

    override fun <V> attachPlayer(player: V) where V : PlayerSource, V : PlayerOverlaySource, V : PlayerStateSource {
        val visible = player.observeContentRatingOverlay()
        visible.subscribe { applyVisibility(it) }.addTo(disposables)
    }

    private fun applyVisibility(visible: Boolean) {
        createView().setVisibility(visible)
    }
}
