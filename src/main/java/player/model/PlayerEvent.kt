package player.model

/** The player's state events, published under this name by the player's event holders. */
typealias PlayerEvent = PlayerState
