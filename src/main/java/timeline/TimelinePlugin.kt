package timeline

import app.plugin.Plugin

/**
 * A plugin that works on the player's timeline; the plugin manager finds the first one built.
 */
interface TimelinePlugin<CONFIG> : Plugin<CONFIG>
