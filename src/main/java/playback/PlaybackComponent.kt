package playback

import dagger.Component

/**
 * The playback graph the Luna component is built with (App hands PlaybackComponentHolder's one instance to
 * DaggerLunaComponent); like the player-session graph, it takes nothing from outside.
 */
@Component
interface PlaybackComponent
