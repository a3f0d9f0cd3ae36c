/*
 * Builds the player plugins from the registry's factories and fans player, ad, cast, lifecycle and
 * video events out to them. buildPlugins must run before any method that reads the lateinit
 * plugins list. Each dispatch sends an event only to plugins whose getStates lists the matching
 * data type. A MediaItemLoaded event is not forwarded; it initializes every plugin with the item
 * and app metadata instead. Seek requests go only to the single registered EventListener.
 */
package selnolin

import ads.AdEvent
import app.cast2.CastState
import com.veltavo.playerview.AdPluginDependencies
import app.player.dialog.DialogView
import app.player6.SeekMediator
import app.logging2.DiscoLogger as PlayerLogger
import app.media.MediaItem
import app.ads.plugin.ClientAdPlugin
import playback.PlaybackUrlProvider
import player.model.PlayerEvent
import player.model.SeekRequest
import player.model.VideoEvent
import app.plugin.AppMetadata
import app.plugin.EventListener
import app.plugin.LifecycleEvent
import app.plugin.MetadataProvider
import app.plugin.PlayerPositionProvider
import app.plugin.Plugin
import app.plugin.PluginDataType
import app.plugin.PluginListener
import app.plugin.PluginRegistry
import timeline.TimelinePlugin

class PluginManager(
    private val pluginFactoryProvider: PluginRegistry,
    private val pluginPlayerApi: PlayerPositionProvider,
    private val seekMediator: SeekMediator
) {

    private val logTag = PluginManager::class.java.simpleName
    /**
     * Assigned by buildPlugins, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var plugins: List<Plugin<*>>
    /**
     * Stays null until a plugin implementing EventListener is built, and until then seek requests
     * are dropped.
     */
    private var seekHandler: EventListener? = null

    fun hideDialogs() {
        for (dialog in plugins.filterIsInstance<DialogView<*>>()) {
            dialog.hide()
        }
    }

    fun onAdState(adEvent: AdEvent) {
        plugins
            .filter { it.getStates().contains(PluginDataType.AD_STATE) }
            .forEach { it.onEvent(adEvent) }
    }

    fun onCastState(castState: CastState) {
        plugins
            .filter { it.getStates().contains(PluginDataType.CAST_STATE) }
            .forEach { it.onEventLog(castState) }
    }

    fun onLifecycleEvent(event: LifecycleEvent) {
        plugins
            .filter { it.getStates().contains(PluginDataType.LIFECYCLE) }
            .forEach { it.onLifecycleEvent(event) }
    }

    fun onVideoEvent(videoMetaData: VideoEvent) {
        if (videoMetaData is VideoEvent.MediaItemLoaded) {
            // Media is loaded: initialize the plugins with it
            PlayerLogger.logVerbose("VST: Media loaded calling onMediaLoaded of plugins...")

            initializePlugins(
                videoMetaData.mediaItem,
                with(pluginFactoryProvider) {
                    // App metadata comes from the registry only when it also implements
                    // MetadataProvider, otherwise a default AppMetadata is used.
                    if (this is MetadataProvider) {
                        this.getData()
                    } else AppMetadata()
                }
            )
        } else {
            // Forward other video metadata to the plugins that listen for it
            plugins
                .filter { it.getStates().contains(PluginDataType.VIDEO_METADATA) }
                .forEach { it.onAdEvent(videoMetaData) }
        }
    }

    fun findPlaybackUrlProvider(): PlaybackUrlProvider<*>? {
        // Returns the first matching plugin in factory order, or null, and the nullable cast
        // cannot fail after the type check.
        return plugins.firstOrNull { it is PlaybackUrlProvider<*> } as PlaybackUrlProvider<*>?
    }

    fun onPlayerState(videoPlayerState: PlayerEvent) {
        plugins
            .filter { it.getStates().contains(PluginDataType.PLAYER_STATE) }
            .forEach { it.onPlayerEvent(videoPlayerState) }
    }

    fun onSeekRequest(seekRequest: SeekRequest) {
        // Goes straight to the seek handler with no getStates filter.
        seekHandler?.onEvent(seekRequest)
    }

    /**
     * The first client-side ad plugin built, if any.
     */
    val clientAdPlugin: ClientAdPlugin<*>?
        get() = plugins.firstOrNull { it is ClientAdPlugin<*> } as ClientAdPlugin<*>?

    fun findTimelinePlugin(): TimelinePlugin<*>? {
        return plugins.firstOrNull { it is TimelinePlugin<*> } as TimelinePlugin<*>?
    }

    fun buildPlugins(pluginsBuildParams: AdPluginDependencies) {
        // Each call replaces the list in factory order, but seekHandler is not reset, so a handler
        // registered by an earlier call stays in place.
        plugins = pluginFactoryProvider.getFactories().map { factory ->
            factory.build(pluginsBuildParams).also { plugin ->
                with(pluginFactoryProvider) {
                    // Metadata is set here at build time and passed again on each MediaItemLoaded.
                    if (this is MetadataProvider) plugin.setAppMetadata(this.getData())
                }
                registerSeekHandler(plugin)
            }
        }
    }

    private fun initializePlugins(
        mediaItem: MediaItem,
        appMetadata: AppMetadata = AppMetadata()
    ) {
        plugins
            .forEach { plugin ->
                plugin.onInitialize(mediaItem, appMetadata)
                // Plugins that are PluginListeners also receive the position provider after
                // initialization, once per loaded media item.
                if (plugin is PluginListener) plugin.onUpdate(pluginPlayerApi)
            }
    }

    // Only the first plugin that handles seeks is registered and enables
    // the seek mediator; any further one is logged and ignored
    private fun registerSeekHandler(plugin: Plugin<*>) {
        if (plugin is EventListener) {
            if (seekHandler == null) {
                seekHandler = plugin
                seekMediator.enableMediation()
            } else {
                PlayerLogger.logDebug(
                    logTag,
                    "Cannot register more than one player seek handler plugins. " +
                        "Only the first one is allowed."
                )
            }
        }
    }

    fun release() {
        // Releases every built plugin, and calling it before buildPlugins throws because plugins
        // is lateinit.
        plugins.forEach { plugin ->
            plugin.release()
        }
    }
}
