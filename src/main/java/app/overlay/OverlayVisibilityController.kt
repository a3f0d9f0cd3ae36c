/*
 * Restores player controls for an overlay by passing the overlay kind to the matching overlay
 * object's restoreViews, which then re-shows the views that overlay hid.
 */
package app.overlay

import app.discovery.overlay.DalteRenOverlay
import app.discovery.overlay.PlayNextOverlay
import app.discovery.overlay.ServerSideAdOverlay
import app.logging2.DiscoLogger
import app.overlay.OverlayInfo.OverlayType

class OverlayVisibilityController(
    private val serverSideAdsPlayerControlsVisibility: ServerSideAdOverlay,
    private val playNextControlsVisibility: PlayNextOverlay,
    private val interactiveAdsPlayerControlsVisibility: DalteRenOverlay,
) {

    fun restoreVisibility(overlayType: OverlayType) {
        when (overlayType) {
            // Both server-side ad kinds, cast or not, share one restore path through the same
            // overlay object.
            OverlayType.SERVER_SIDE_AD, OverlayType.SERVER_SIDE_AD_CAST -> {
                serverSideAdsPlayerControlsVisibility.restoreViews()
            }
            OverlayType.INTERACTIVE_AD -> {
                interactiveAdsPlayerControlsVisibility.restoreViews()
            }
            OverlayType.PLAY_NEXT -> {
                playNextControlsVisibility.restoreViews()
            }
            else -> {
                // CONTENT_RATING, PAUSE_AD, SKIP_INTRO_RECAP and UNDEFINED restore nothing here
                // and only write a verbose log line.
                DiscoLogger.instance.logVerbose("Visibility state restoration isn't been handled for overlay type $overlayType")
            }
        }
    }
}
