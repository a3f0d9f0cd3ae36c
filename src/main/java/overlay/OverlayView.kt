/*
 * Defines the contract for overlays bound to a player that is a state source, a queue and an event
 * source at once, plus a nested visibility setter.
 */
package overlay

import playermodel.PlayerEventSource as PlayerPlayback
import player.model.PlayerQueue
import player.model.PlayerStateSource

interface OverlayView {
    fun <V> attachPlayer(player: V) where V : PlayerStateSource, V : PlayerQueue, V : PlayerPlayback

    fun dispose()

    fun bindLifecycle()

    fun refresh()

    interface VisibilityView {
        fun setVisibility(visible: Boolean)
    }
}
