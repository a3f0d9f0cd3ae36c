package player.events

import player.event.PluginEvent

/**
 * The view events a plugin is handed through Plugin.onEvent and that the analytics tracker turns into its view
 * start / play / replay events; Noop changes nothing but is remembered as the last view event.
 */
sealed class ViewEventType : PluginEvent {
    object ViewStart : ViewEventType()
    object Start : ViewEventType()
    data class Replay(val replay: Boolean) : ViewEventType()
    object Noop : ViewEventType()
}
