/*
 * Passes interactive ad selector states from the player session to the ad event bridge, adjusting
 * playback for some states first. On an overlay reset it publishes a disabled state for the
 * interactive ad overlay back to the player. Call subscribe to start both streams and dispose to
 * stop them. The ad overlay index is looked up once, on first use; when none exists it is -1, and
 * every selector state is then filtered out.
 */
package app.dalteren

import app.ads.AdSelectorState
import app.ads.overlay3.AdEventBridge
import app.overlay.OverlayEvent
import app.overlay.OverlayInfo
import app.playback.addTo
import app.player2.EventSubject
import app.player6.PlayerSession
import io.reactivex.disposables.CompositeDisposable
import overlay.OverlayStateStore

/*
 * track [AdSelectorState] changes from player
 * propagate event to external source
 */
class DalteRenController(
    private val discoveryPlayer: PlayerSession,
    private val extraOverlayRegistry: OverlayStateStore,
    private val adTechDelegate: AdEventBridge,
    private val overlayResetEventPublisher: EventSubject<OverlayEvent.ResetEvent>,
) {

    /**
     * Holds both subscriptions; clear in dispose keeps it reusable, so subscribe can run again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolved on first access and cached, so an ad overlay registered later is not seen.
     */
    private val adIndexLazy = lazy {
        extraOverlayRegistry.findIdByType(OverlayInfo.OverlayType.INTERACTIVE_AD)
            ?: -1
    }

    private val hasAdLazy = lazy {
        adIndex != -1
    }

    /**
     * Built once; with no ad overlay its index is -1.
     */
    private val adStateLazy = lazy {
        OverlayEvent.OverlayStateEvent(
            index = adIndex, enable = false
        )
    }

    private fun publishEvent(event: AdSelectorState) {
        adTechDelegate.adDataSubject.publish(event)
    }

    private val adState: OverlayEvent.OverlayStateEvent
        get() = adStateLazy.value

    private val adIndex: Int
        get() = adIndexLazy.value

    private fun handleInteractiveEvent(event: AdSelectorState) {
        when (event) {
            is AdSelectorState.Started -> {
                publishEvent(event)
            }

            is AdSelectorState.Cancelled -> {
                publishEvent(event)
            }

            is AdSelectorState.Skipped -> {
                publishEvent(event)
            }

            is AdSelectorState.TimedOut -> {
                // Timed-out selection resumes playback before the state is published.
                discoveryPlayer.setPlayWhenReady(true)
                publishEvent(event)
            }

            is AdSelectorState.Dismissed -> {
                // Dismissal pauses playback.
                discoveryPlayer.setPlayWhenReady(false)
                publishEvent(event)
            }

            is AdSelectorState.AdSelectorCompleted -> {
                // Seeking before resuming makes playback continue from the position the selection
                // reports.
                discoveryPlayer.seekToPosition(event.position)
                discoveryPlayer.setPlayWhenReady(true)
                publishEvent(event)
            }

            else -> {
                // Do nothing
            }
        }
    }

    // region Ad logic
    private fun hideDalteRen() {
        // Published on every reset, even when no ad overlay exists and the index is -1.
        discoveryPlayer.adState.publish(adState)
    }
    // endregion

    fun subscribe() {
        // Selector states reach handleInteractiveEvent only if an interactive ad overlay was
        // found.
        discoveryPlayer.dalteRenPublisher

            .filter { shouldHandleEvent(event = it) }
            .subscribe { onInteractiveEvent(event = it) }
            .addTo(disposables)

        overlayResetEventPublisher
            .getObservable()
            .subscribe { onOverlayReset(event = it) }
            .addTo(disposables)
    }

    fun dispose() {
        disposables.clear()
    }

    // region private helper

    private fun shouldHandleEvent(event: AdSelectorState): Boolean {
        // The event itself is ignored; only the cached overlay lookup decides.
        return isDalteRenAvailable()
    }

    private fun onInteractiveEvent(event: AdSelectorState) {
        handleInteractiveEvent(event)
    }

    private fun onOverlayReset(event: OverlayEvent.ResetEvent) {
        hideDalteRen()
    }

    private fun isDalteRenAvailable(): Boolean = hasAdLazy.value
    // endregion
}
