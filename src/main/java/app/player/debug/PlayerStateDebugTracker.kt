/*
 * Writes player error stack traces to the debug info store, but only while the debug overlay is
 * enabled. start listens to overlay config events and keeps just EnableState ones. Each enable
 * event opens a subscription to player state events, and each disable event drops it. Every
 * VideoError is then written under the Exception key. Two disposable groups keep the long-lived
 * config listener apart from the toggled state subscription, and release clears both.
 */
package app.player.debug

import app.player6.PlayerEventHandler
import app.playback.addTo
import debugoverlay.DebugInfoStore
import debugoverlay.DebugOverlayConfig
import debugoverlay.PlayerDebugViewManager
import io.reactivex.disposables.CompositeDisposable
import player.model.PlayerEvent

class PlayerStateDebugTracker(
    private val exoPlayerEventHandler: PlayerEventHandler,
    private val extraDebugInfoHelper: DebugInfoStore,
    private val playerDebugViewManager: PlayerDebugViewManager
) : DebugLifecycle {

    /**
     * Holds the overlay-config subscription, which lasts from start until release.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the player-state subscription, so clearing it on enable or disable leaves the
     * config listener running.
     */
    private val stateDisposables = CompositeDisposable()

    override fun start() {
        disposables.add(
            playerDebugViewManager.getInfoEvents()
                .filter { it is DebugOverlayConfig.EnableState }
                .subscribe(::updateSubscriptions)
        )
    }

    private fun updateSubscriptions(event: DebugOverlayConfig) {
        // The cast cannot fail because start filters the stream down to EnableState before this
        // runs.
        val enabled = (event as DebugOverlayConfig.EnableState).enabled
        if (enabled) {
            // Each enabled=true event replaces any earlier player-state subscription.
            stateDisposables.clear()
            exoPlayerEventHandler.playerStateEvents
                .subscribe(::onStateChanged)
                .addTo(stateDisposables)
        } else {
            stateDisposables.clear()
        }
    }

    private fun onStateChanged(playerEvent: PlayerEvent) {
        // Every event other than VideoError falls through the when unchanged, so only errors reach
        // the store.
        when (playerEvent) {
            is PlayerEvent.VideoError -> extraDebugInfoHelper.update(
                TAG_EXCEPTION,
                DebugValue.Plain(playerEvent.exception.stackTraceToString())
            )
        }
    }

    override fun release() {
        disposables.clear()
        stateDisposables.clear()
    }

    private companion object {
        private const val TAG_EXCEPTION = "Exception"
    }
}
