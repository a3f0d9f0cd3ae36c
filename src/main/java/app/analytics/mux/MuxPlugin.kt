package app.analytics.mux

import android.content.Context
import analytics.CustomerVideoDataMappers
import analytics.PlayerAnalyticsTracker
import app.cast2.CastState
import configuration.MetadataConfigurable
import app.di7.KoinProvider
import logging.Logger
import app.media.MediaItem as MediaItem2
import app.mux2.MuxPlayerConfig
import app.plugin.AppMetadata
import app.plugin.LifecycleEvent
import app.plugin.PlayerPositionProvider
import app.plugin.PluginDataType
import app.plugin.PluginListener
import app.screen.getString
import cast.CastManager
import io.reactivex.disposables.CompositeDisposable
import mux.data.MuxCustomerViewData
import player.model.PlaybackAction
import player.model.PlayerEvent
import player.model.VideoEvent
import player.event.PluginEvent
import player.events.ViewEventType

/**
 * Client for configuring Mux within the video player.
 *
 * Ensure [release] is called when finished with the plugin
 */
class MuxPlugin(
    private val context: Context,
    private val muxPluginConfig: MuxPlayerConfig,
    private val muxTrackerFactory: PlayerAnalyticsTracker.Factory = PlayerAnalyticsTracker.Factory()
) : MetadataConfigurable<MuxPlayerConfig>, PluginListener {

    /**
     * Rx disposable
     */
    private val disposables = CompositeDisposable()

    /**
     * Mux player instance for SDK to communicate with.
     */
    private var tracker: PlayerAnalyticsTracker? = null

    /**
     * The current media id and whether its metadata has already been passed to the tracker.
     */
    private var lastMedia: Pair<String, Boolean>? = null


    /**
     * Events that this plugin is responsible for
     */
    private val states: List<PluginDataType> = listOf(
        PluginDataType.PLAYER_STATE,
        PluginDataType.LIFECYCLE,
        PluginDataType.VIDEO_METADATA,
        PluginDataType.AD_STATE,
        PluginDataType.CAST_STATE
    )

    override fun getStates(): List<PluginDataType> = states


    /**
     * This switches the shared Logger instance on or off, not just logging for this plugin.
     */
    init {
        Logger.instance.setEnabled(muxPluginConfig.isLogEnabled)
    }

    /**
     * Normalises the ad strategy to one of the known values, or an empty string.
     */
    private fun normalizeAdStrategy(adStrategy: String?): String {
        // Matches by substring in this order, so a value containing both "ad_free" and "ad_full"
        // maps to "ad_free". Null or unmatched input gives "".
        return when {
            adStrategy == null -> ""
            adStrategy.contains("ad_free") -> {
                "ad_free"
            }
            adStrategy.contains("ad_light") -> {
                "ad_light"
            }
            adStrategy.contains("ad_full") -> {
                "ad_full"
            }
            else -> ""
        }
    }

    /**
     * Resolved lazily from Koin.
     */
    private val viewModel: Lazy<CastManager> =
        KoinProvider.getKoin(context).inject<CastManager>()

    /**
     * Handles content resolution by potentially updating or initializing the tracker with new media item data.
     *
     * @param mediaItem The media item to handle.
     * @param sessionId The session ID associated with the media item.
     */
    private fun handleContentResolution(mediaItem: MediaItem2, sessionId: String) {
        // For the same media id the running tracker session is kept, and only the view data is
        // refreshed with the new session id.
        if (lastMedia?.first == mediaItem.mediaId) {
            tracker?.setCustomerViewData(MuxCustomerViewData(sessionId))
            Logger.instance.logInfo("onContentResolutionStart | Same media item detected, not reinitialising client")
        } else {
            Logger.instance.logInfo("onContentResolutionStart | New media item detected, reinitialising client")
            // The previous session is released before the new one starts on the same tracker.
            tracker?.releaseTracker()
            // false means detailed metadata has not been sent yet for this id, so the next
            // onInitialize will send it.
            lastMedia = Pair(mediaItem.mediaId, false)
            tracker?.initialize(
                CustomerVideoDataMappers.basicMapper(mediaItem),
                MuxCustomerViewData(sessionId)
            )
        }
    }

    /**
     * Sends application metadata to the Mux SDK, allowing tracking of the app environment and setup.
     *
     * @param appMetadata [AppMetadata] containing application-specific data.
     */
    override fun setAppMetadata(appMetadata: AppMetadata) {
        // Empty params leave the existing config untouched, but a tracker is still created below.
        if (appMetadata.params.isNotEmpty()) {
            muxPluginConfig.customerPlayerData.muxViewerUserId =
                appMetadata.params.getString("VIEWER_USER_ID")
            muxPluginConfig.muxAppConfig.siteName =
                appMetadata.params.getString("SITE_ID").lowercase()
            // A missing or non-string AD_STRATEGY becomes "".
            val adStrategy = normalizeAdStrategy(appMetadata.params["AD_STRATEGY"] as? String?)
            muxPluginConfig.muxAppConfig.adStrategy = adStrategy

            viewModel.value.accept(mapOf("adStrategy" to adStrategy))
        }
        // Each call replaces the tracker. Until this runs, every tracker?. call in this class does
        // nothing.
        tracker = muxTrackerFactory.create(
            context,
            muxPluginConfig.muxAppConfig,
            muxPluginConfig.customerPlayerData,
            enableLog = muxPluginConfig.isLogEnabled,
        )
    }

    /**
     * Registers to the provided [PlayerPositionProvider] API to receive continuous updates
     * on the player's position and lifecycle events.
     *
     * Clears existing subscriptions in [disposables] before re-registering.
     *
     * @param playerApi The player API that provides playback position and lifecycle observables.
     */
    override fun onUpdate(playerApi: PlayerPositionProvider) {
        Logger.instance.logInfo("Registering to Player API")
        // Clearing first stops repeated onUpdate calls from stacking duplicate subscriptions.
        disposables.clear()

        // Dispatch player position
        disposables.add(
            playerApi.getPlayerPositionObservable(1000, 250).subscribe { mediaPosition ->
                onAdEvent(VideoEvent.VideoPositionUpdated(mediaPosition))
            }
        )
        // Pass the player view size to the tracker
        disposables.add(
            playerApi.lifecycleObservable.subscribe { playerViewSize ->
                tracker?.setPlayerSize(playerViewSize)
            }
        )
        // "true" on resume, "false" for any other action
        disposables.add(
            playerApi.stateObservable.subscribe { playbackAction ->
                if (playbackAction is PlaybackAction.Resume) {
                    tracker?.setVideoTitle("true")
                } else {
                    tracker?.setVideoTitle("false")
                }
            }
        )
    }

    /**
     * Handles ad-related events from the player.
     * Dispatches the ad event to the tracker for processing.
     */
    override fun onEvent(event: PluginEvent) {
        Logger.instance.logInfo("onAdEvent | ${event::class.java.name}")
        (event as? ViewEventType)?.let { tracker?.handlePlaybackEvent(it) }
    }

    /**
     * Handles lifecycle events from the player.
     * Dispatches the lifecycle event to the tracker for processing.
     *
     * If the event is ON_DESTROY, it also stops playback tracking.
     */
    override fun onLifecycleEvent(event: LifecycleEvent) {
        Logger.instance.logInfo("onLifeCycleEvent | ${event.name}")

        // On destroy, lastMedia is cleared, so the next media is treated as new even if its id
        // matches.
        if (event == LifecycleEvent.ON_DESTROY) {
            tracker?.onPlaybackStopped()
            // Remove the state
            lastMedia = null
        }

        // This runs after onPlaybackStopped, so the tracker receives ON_DESTROY after the stop.
        tracker?.onLifecycleEvent(event)
    }

    /**
     * Handles video-related events from the player.
     * Processes different types of events like format changes, dropped frames, position updates, etc.
     *
     * @param videoMetaData The video event to process.
     */
    override fun onAdEvent(videoMetaData: VideoEvent) {
        when (videoMetaData) {
            is VideoEvent.VideoRendererFormat -> {
                Logger.instance.logInfo("VideoRendererFormat Video resolution ${videoMetaData.width}x${videoMetaData.height}")
                Logger.instance.logInfo("VideoRendererFormat frameRate: ${videoMetaData.frameRate} bitRate: ${videoMetaData.bitRate}")
                tracker?.onVideoDataUpdated(videoMetaData)
            }

            is VideoEvent.VideoFramesDropped -> {
                Logger.instance.logInfo("VideoFramesDropped ${videoMetaData.count} ${videoMetaData.elapsedMs}")
            }

            is VideoEvent.VideoPositionUpdated -> {
                tracker?.setPlayerPosition(videoMetaData.mediaPosition.positionMs)
                tracker?.setDurationMillis(videoMetaData.mediaPosition.durationMs)
                tracker?.handleSeekStart()
            }

            is VideoEvent.VideoLoadStarted -> {
                tracker?.onVideoLoadStarted(videoMetaData)
            }

            is VideoEvent.VideoLoadEnded -> {
                tracker?.onVideoLoadEnded(videoMetaData)
            }

            is VideoEvent.ResourceRequest -> {
                tracker?.onLoadCanceled(videoMetaData)
            }

            is VideoEvent.MediaItemLoaded -> {}

            is VideoEvent.VideoMetrics -> {}
        }
    }

    /**
     * Handles player state changes.
     * Initializes the tracker and manages playback state.
     *
     * @param videoPlayerState The player state event to process.
     */
    override fun onPlayerEvent(videoPlayerState: PlayerEvent) {
        Logger.instance.logInfo("onPlayerEvent | ${videoPlayerState::class.java.name}")
        // Only ContentResolveStart triggers reinitialisation. Every event, including that one, is
        // then forwarded below.
        val contentResolutionEvent = videoPlayerState as? PlayerEvent.ContentResolveStart
        if (contentResolutionEvent != null) {
            // Handle Content Resolution
            handleContentResolution(contentResolutionEvent.mediaItem, contentResolutionEvent.sessionId)
        }

        // Pass player state changes through
        tracker?.onPlayerStateChanged(videoPlayerState)
    }

    /**
     * Processes media metadata to update or initialize the tracker with the latest media details.
     *
     * @param mediaItem The media item to be processed.
     */
    override fun onInitialize(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        Logger.instance.logInfo("onMediaLoaded ${mediaItem.mediaId}")

        // Make sure this is a new meta data event
        if (lastMedia?.first == mediaItem.mediaId && lastMedia?.second == true) {
            // This skips only when detailed metadata for this id was already sent. A false flag
            // set during content resolution does not skip.
            Logger.instance.logInfo("onMediaLoaded |  Media item already updated")
            return
        }

        // The flag is set before sending, so a repeat call for the same id returns early.
        lastMedia = Pair(mediaItem.mediaId, true)
        tracker?.setCustomerVideoData(
            CustomerVideoDataMappers.detailedMapper(mediaItem),
            mediaItem.playerDrm.drmEnabled
        )
    }

    /**
     * Handles changes in cast state.
     *
     * @param castState The current state of the cast.
     */
    override fun onEventLog(castState: CastState) {
        tracker?.onCastStateChanged(castState)
    }

    /**
     * Releases resources and disposables.
     */
    override fun release() {
        Logger.instance.logInfo("release")
        // clear() rather than dispose() leaves the container reusable, so a later onUpdate can
        // subscribe again.
        disposables.clear()
        tracker?.releaseTracker()
        lastMedia = null
    }

    /**
     * MuxPlugin Companion object.
     *
     */
    companion object {
    }

}
