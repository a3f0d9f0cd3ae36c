package player.event

/**
 * An event the player hands to each plugin through Plugin.onEvent.
 */
interface PluginEvent
