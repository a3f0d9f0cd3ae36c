/*
 * Plugin that ties a ProgressReporter to the player. onInitialize disposes any existing reporter
 * and creates one for the new media item, reading the channel id and report interval from the
 * item's plugin data. onUpdate starts that reporter with the position provider. onPlayerEvent
 * forwards player events, and a pause lifecycle event forwards a pause. release disposes and
 * forgets the reporter. Until onInitialize runs, each forwarding call does nothing because the
 * reporter is null.
 */
package app.progress

import app.cast2.CastState
import app.map.getLongOrDefault
import app.map.getStringOrDefault
import app.media.MediaItem as MediaItem2
import app.plugin.AppMetadata
import app.plugin.LifecycleEvent
import app.plugin.Plugin.PluginContext
import app.plugin.Plugin.PluginFactory
import app.plugin.PlayerPositionProvider
import app.plugin.PluginDataType
import app.plugin.PluginListener
import configuration.MetadataConfigurable
import player.event.PluginEvent
import player.model.PlayerEvent
import player.model.VideoEvent
import reflect.nameOf

class ProgressReporterPlugin constructor(
    private val progressReporterFactory: ProgressReporter.ProgressReporterFactory
) : MetadataConfigurable<ProgressReporterPlugin.DefaultHolder>,
    PluginListener {

    private var currentReporter: ProgressReporter? = null
    /**
     * Data types reported by getStates.
     */
    private val supportedEvents: List<PluginDataType> = listOf(
        PluginDataType.VIDEO_METADATA,
        PluginDataType.PLAYER_STATE,
        PluginDataType.LIFECYCLE
    )


    object DefaultHolder

    /**
     * Builds a fresh plugin around the shared reporter factory on each build call, ignoring the
     * context.
     */
    class ProgressReporterProvider(
        private val progressReporterFactory: ProgressReporter.ProgressReporterFactory
    ) : PluginFactory<DefaultHolder, ProgressReporterPlugin> {
        private var defaultState: DefaultHolder = DefaultHolder
        override val id: String = ProgressReporterPlugin::class.nameOf()
        override fun build(pluginContext: PluginContext?): ProgressReporterPlugin {
            return ProgressReporterPlugin(
                progressReporterFactory
            )
        }
    }

    /**
     * Starts or restarts the current reporter's pipeline; before onInitialize this has no effect.
     */
    override fun onUpdate(playerApi: PlayerPositionProvider) {
        currentReporter?.start(playerApi)
    }

    override fun onEvent(event: PluginEvent) {
    }

    override fun onLifecycleEvent(event: LifecycleEvent) {
        when (event) {
            LifecycleEvent.ON_PAUSE -> currentReporter?.onPause()
            else -> {}
        }
    }

    override fun onAdEvent(videoMetaData: VideoEvent) {
    }

    override fun getStates(): List<PluginDataType> {
        return supportedEvents
    }

    override fun onPlayerEvent(videoPlayerState: PlayerEvent) {
        currentReporter?.onPlayerState(videoPlayerState)
    }

    override fun onEventLog(castState: CastState) {
    }



    override fun onInitialize(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        // Disposing first stops reports for the previous media before the reporter is replaced.
        currentReporter?.dispose()
        val mediaId = mediaItem.mediaId
        val channelId = mediaItem.pluginData.getStringOrDefault("CHANNEL_ID", "")
        // Falls back to false when metadata or the stream type is missing.
        val isLive = mediaItem.metadata?.videoStreamType?.isFinished()?:false
        // The interval defaults to 1000 ms and the channel id to an empty string. The new reporter
        // is not started here; it waits for onUpdate.
        currentReporter = progressReporterFactory.create(
            mediaId,
            channelId,
            isLive,
            mediaItem.pluginData.getLongOrDefault("PROGRESS_REPORT_INTERVAL", 1000L),
        )
    }

    override fun release() {
        currentReporter?.dispose()
        currentReporter = null
    }
}
