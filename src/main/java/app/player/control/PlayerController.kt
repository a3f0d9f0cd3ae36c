/*
 * Attaches a player that must be a state source, a queue and an event source at once; handleEvent
 * does nothing unless overridden.
 */
package app.player.control

import playermodel.PlayerEventSource as PlayerControls
import player.model.PlayerQueue
import player.model.PlayerStateSource

interface PlayerController {
    fun <V> attachPlayer(player: V?) where V : PlayerStateSource, V : PlayerQueue, V : PlayerControls
    fun handleEvent(event: Any?) {}
}
