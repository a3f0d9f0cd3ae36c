/*
 * Handles the SERVER_SIDE_AD overlay together with its cast variant. It reacts to ad stream events
 * carrying either id: on enable it hides the tracked views, and on disable it restores them.
 * Unlike the base, it keeps each event's data. On enable it also makes the overlay view given to
 * setOverlayView invisible, unless the data is a HiddenAdOverlayState.
 */
package app.discovery.overlay

import android.view.View
import app.ads.overlay3.AdOverlayState
import app.overlay.OverlayEvent
import app.overlay.OverlayInfo.OverlayType
import app.player6.PlayerSession
import overlay.OverlayStateStore

class ServerSideAdOverlay(
    discoveryPlayer: PlayerSession,
    extraOverlayRegistry: OverlayStateStore
) : BaseOverlayController(discoveryPlayer, extraOverlayRegistry) {
    private var overlayView: View? = null
    private val overlayType = OverlayType.SERVER_SIDE_AD
    /**
     * The id is -1 when no cast overlay is registered.
     */
    private val castOverlayId by lazy { extraOverlayRegistry.findIdByType(OverlayType.SERVER_SIDE_AD_CAST) ?: -1 }

    override fun getOverlayType(): OverlayType = overlayType

    override fun subscribeToOverlay() {
        clearDisposables()
        disposables.add(
            player.adStream
                .filter { it.index == overlayTypeId || it.index == castOverlayId }
                .map { Pair(it.enable, it.data) }
                .subscribe { handleOverlayState(it) }
        )
    }

    fun setOverlayView(view: View) {
        overlayView = view
    }

    private fun handleOverlayState(overlay: Pair<Boolean, OverlayEvent.OverlayData?>) {
        val (enabled, data) = overlay
        when {
            enabled -> {
                hideViews()
                updateOverlayView(data)
            }
            else -> showViews()
        }
    }

    private fun updateOverlayView(data: OverlayEvent.OverlayData?) {
        // Null data also takes this branch, because null is not a HiddenAdOverlayState.
        if (data !is AdOverlayState.HiddenAdOverlayState) {
            overlayView?.visibility = View.INVISIBLE
        }
    }
}
