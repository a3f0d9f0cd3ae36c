/*
 * Holds a player event state holder and a CompositeDisposable. stopMonitoring clears the
 * disposables but does not dispose the container, so it can take new subscriptions afterwards.
 */
package app.player.monitor

import app.player2.BehaviorStateHolder
import io.reactivex.disposables.CompositeDisposable
import player.model.PlayerEvent

class PlayerStateMonitor(
    private val playerStateObservable: BehaviorStateHolder<PlayerEvent>
) {
    private val disposables = CompositeDisposable()

    fun startMonitoring() {

    }

    fun stopMonitoring() {
        disposables.clear()
    }

}
