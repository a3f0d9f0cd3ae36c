/*
 * Holds a one-way mode flag and republishes seek requests through a BehaviorStateHolder;
 * enableMediation has no reverse, so once mediating it stays that way.
 */
package app.player6

import app.player2.BehaviorStateHolder
import player.model.SeekRequest

class SeekMediator {

    private var mode: PlaybackMode = PlaybackMode.PASS_THROUGH
    val isMediating: Boolean
        get() {
            return mode == PlaybackMode.MEDIATE
        }

    fun enableMediation() {
        mode = PlaybackMode.MEDIATE
    }

    val seekRequests: BehaviorStateHolder<SeekRequest> = BehaviorStateHolder()

    fun requestSeek(seekRequest: SeekRequest) {
        seekRequests.publish(seekRequest)
    }
}
