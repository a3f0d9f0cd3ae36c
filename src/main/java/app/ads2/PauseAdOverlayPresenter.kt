package app.ads2

import app.ads.AdSelectorDefaults
import app.ads.overlay3.AdEventBridge
import app.overlay.OverlayEvent
import app.overlay.OverlayInfo
import app.player2.EventSubject
import app.player6.PlayerSession
import app.playback.DisposableUtils
import io.reactivex.disposables.CompositeDisposable
import overlay.OverlayStateStore
import player.model.PlayerEvent

/**
 * Resets the pause ad overlay in response to player and overlay events.
 */
class PauseAdOverlayPresenter(
    private val discoveryPlayer: PlayerSession,
    private val extraOverlayRegistry: OverlayStateStore,
    private val adTechDelegate: AdEventBridge,
    private val overlayResetEventPublisher: EventSubject<OverlayEvent.ResetEvent>
) {
    
    /**
     * Holds every subscription from subscribe4; calling subscribe4 twice without dispose adds a
     * second set.
     */
    private val disposables = CompositeDisposable()
    
    /**
     * Subscribes to player and overlay events that affect the pause ad overlay.
     */
    fun subscribe4() {
        // Pause ad visibility events while the player is ready
        DisposableUtils.addTo(
            adTechDelegate.adStateSubject.getObservable()
                .filter { hasPauseAdOverlay() }
                .filter { discoveryPlayer.getLastPlayerEvent() is PlayerEvent.Ready }
                .subscribe { callback -> handlePauseAdCallback(callback) },
            disposables
        )
        
        // Reset overlay on player controls interaction
        DisposableUtils.addTo(
            discoveryPlayer.playerControlsInteractionPublisher
                .filter { hasPauseAdOverlay() }
                .subscribe { onPlayerControlsInteraction() },
            disposables
        )
        
        // Reset overlay when controls become visible
        DisposableUtils.addTo(
            discoveryPlayer.observeControlsVisibility()
                .filter { hasPauseAdOverlay() }
                .subscribe { isControlsVisible -> handleUserInteraction(isControlsVisible) },
            disposables
        )
        
        // Listen for external reset requests
        DisposableUtils.addTo(
            overlayResetEventPublisher.getObservable()
                .subscribe { reset() },
            disposables
        )
    }
    
    /**
     * Disposes all subscriptions.
     */
    fun dispose() {
        disposables.clear()
    }
    
    /**
     * Called for pause ad visibility events while the player is ready; currently does nothing.
     */
    private fun handlePauseAdCallback(callback: AdSelectorDefaults) {
    }
    
    /**
     * Handles player controls interaction to reset pause ad overlay.
     */
    private fun onPlayerControlsInteraction() {
        // Resets only when the pause ad is the current overlay, not merely registered.
        if (isPauseAdSelected()) {
            resetPauseAdOverlay()
        }
    }
    
    /**
     * Resets the pause ad overlay when it is selected and the controls are visible.
     */
    private fun handleUserInteraction(isControlsVisible: Boolean) {
        // Both must hold, so controls becoming hidden never resets the overlay.
        if (isPauseAdSelected() && isControlsVisible) {
            resetPauseAdOverlay()
        }
    }
    
    /**
     * Resets pause ad overlay state.
     */
    fun reset() {
        // Unlike the interaction paths, this resets without checking that a pause ad is registered
        // or selected.
        resetPauseAdOverlay()
    }
    
    private fun resetPauseAdOverlay() {
        // Re-selects the pause ad overlay as not dismissed, then clears the shown state and the ad
        // flag.
        discoveryPlayer.adState.publish(buildOverlayConfig())
        discoveryPlayer.adShownState.publish(false)
        adTechDelegate.adFlagSubject.publish(false)
    }
    
    private fun isPauseAdSelected(): Boolean {
        // A null current overlay counts as not selected.
        return extraOverlayRegistry.getCurrentOverlay()?.getOverlayType() == OverlayInfo.OverlayType.PAUSE_AD
    }
    
    private fun hasPauseAdOverlay(): Boolean {
        // The -1 returned when no pause ad overlay is registered means absent.
        return getPauseAdOverlayIndex() != -1
    }
    
    private fun getPauseAdOverlayIndex(): Int {
        // With no pause ad registered this is -1, and buildOverlayConfig passes that on as
        // selectedOverlay.
        return extraOverlayRegistry.findIdByType(OverlayInfo.OverlayType.PAUSE_AD) ?: -1
    }
    
    /**
     * With the pause ad registered under id 2 this yields index 2 and enable true.
     */
    private fun buildOverlayConfig(): OverlayEvent.OverlayStateEvent {
        return OverlayEvent.OverlayStateEvent(
            index = getPauseAdOverlayIndex(),
            enable = true
        )
    }
}
