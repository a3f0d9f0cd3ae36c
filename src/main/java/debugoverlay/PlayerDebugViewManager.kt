/*
 * Holds the debug overlay's on/off flag, saves it in shared preferences under one key, and
 * publishes switch events and debug text on a single stream. setup should run first: it restores a
 * saved "on" state and subscribes to player state events. Whenever the player reports Stopped
 * while the setting is on, it announces the enabled state again. A second stream carries only the
 * value published when toggleEnabled finds the overlay off.
 */
package debugoverlay

import android.content.SharedPreferences
import app.player2.BehaviorStateHolder
import app.player6.PlayerEventHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import player.model.PlayerEvent

class PlayerDebugViewManager(
    private val sharedPreferences: SharedPreferences,
    private val exoPlayerEventHandler: PlayerEventHandler,
) {
    companion object {
        const val KEY_VIEW_ENABLE_SETTING = "overlay_view_enable_setting"
    }

    private val infoEvents = BehaviorStateHolder<OverlayEvent>()
    private val enabledEvents = BehaviorStateHolder<Boolean>()
    private val disposables = CompositeDisposable()

    private var debugEnabled = false

    fun setup() {
        if (sharedPreferences.getBoolean(KEY_VIEW_ENABLE_SETTING, false)) {
            debugEnabled = true
            infoEvents.publish(OverlayEvent.EnableState(debugEnabled))
        }

        disposables.add(
            exoPlayerEventHandler.playerStateEvents
                .subscribe {
                    handleOverlayState(it)
                },
        )
    }

    fun infoSubject(): Observable<OverlayEvent> = infoEvents.getObservable()

    fun keyDownSubject(): Observable<Boolean> = enabledEvents.getObservable()

    /**
     * When the overlay is on, this switches it off. When it is off, nothing is enabled here; it
     * only publishes the current value, false, on the key-down stream.
     */
    fun toggleEnabled() {
        if (debugEnabled) {
            setEnabled(false)
        } else {
            enabledEvents.publish(debugEnabled)
        }
    }

    /**
     * After dispose, the composite disposes anything added later, so a later setup would not keep
     * its player subscription.
     */
    fun dispose() {
        disposables.dispose()
    }

    fun setEnabled(enabled: Boolean) {
        debugEnabled = enabled
        // apply writes in the background; the flag and the event are updated at once.
        sharedPreferences.edit().putBoolean(KEY_VIEW_ENABLE_SETTING, enabled).apply()
        infoEvents.publish(OverlayEvent.EnableState(enabled))
    }

    fun emitInfo(debugInfo: String) {
        infoEvents.publish(OverlayEvent.Information(debugInfo))
    }

    private fun handleOverlayState(playerEvent: PlayerEvent) {
        when (playerEvent) {
            is PlayerEvent.Stopped -> {
                // Checks the saved preference rather than debugEnabled.
                if (sharedPreferences.getBoolean(KEY_VIEW_ENABLE_SETTING, false)) {
                    infoEvents.publish(OverlayEvent.EnableState(true))
                }
            }
            else -> {
            }
        }
    }
}
