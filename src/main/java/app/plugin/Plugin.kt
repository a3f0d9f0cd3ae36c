/*
 * Defines a plugin contract parameterised by a config type, with a nested factory, identified by
 * id, that builds plugins from an optional context. Plugins receive metadata, initialization,
 * lifecycle, player, ad, plugin-event and cast callbacks, report their data categories through
 * getStates, and release their resources.
 */
package app.plugin

import app.cast2.CastState
import app.media.MediaItem as MediaItem2
import player.event.PluginEvent
import player.model.PlayerEvent
import player.model.VideoEvent

interface Plugin<CONFIG> {

    interface PluginContext

    interface PluginFactory<CONFIG, PLUGIN : Plugin<CONFIG>> {
        val id: String
        /**
         * The context defaults to null, so a factory's build must handle its absence.
         */
        fun build(pluginContext: PluginContext? = null): PLUGIN
    }
    fun onEvent(event: PluginEvent)

    // Lifecycle management
    fun setAppMetadata(appMetadata: AppMetadata) {}
    fun onInitialize(mediaItem: MediaItem2, appMetadata: AppMetadata)

     fun onLifecycleEvent(lifecycleEvent: LifecycleEvent)

    // Event handling
    fun onPlayerEvent(playerEvent: PlayerEvent)
    fun onAdEvent(videoEvent: VideoEvent)
    fun getStates(): List<PluginDataType>

    fun release()

    fun onEventLog(castState: CastState)

}
