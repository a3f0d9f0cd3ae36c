package app.player.monitor

import app.player2.BehaviorStateHolder
import io.reactivex.disposables.CompositeDisposable as a_2
import player.model.PlayerEvent

/**
 * Monitoring is started and stopped explicitly by the owner.
 */
class PlayerStateMonitor(
    private val playerStateObservable: BehaviorStateHolder<PlayerEvent>
) {
    private val disposables = a_2()

    fun startMonitoring() {

    }

    fun stopMonitoring() {
        disposables.clear()
    }

}
