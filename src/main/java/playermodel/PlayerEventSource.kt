package playermodel

/**
 * The third bound of the players that overlays and presenters attach to, next to
 * player.model.PlayerStateSource and player.model.PlayerQueue.
 */
interface PlayerEventSource
