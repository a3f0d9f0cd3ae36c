package app.components

import app.tiles.ViewMode

/**
 * How a Luna rail of full-width items is shown: its tiles' view mode, and whether its tiles ignore
 * click listeners (the playback rail's do).
 */
data class ComponentRequirements(
    val viewMode: ViewMode,
    val ignoreListeners: Boolean,
)
