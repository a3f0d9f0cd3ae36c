package com.veltavo.playerview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import selnolin.LayoutIds
import app.player2.PlayerDimens
import app.player2.PlayerStyleable
import com.cytario.tourmalet.R

class PlayerViewAttributes(context: Context, attrs: AttributeSet?) {
    var bufferForPlaybackMs: Int
        private set
    /**
     * Holds seconds until init multiplies it; afterwards milliseconds.
     */
    var maxBufferMs = 5
        private set

    @LayoutRes
    var controllerLayoutId: Int = LayoutIds.CONTROLLER
        private set

    @LayoutRes
    var fullscreenIconId: Int = LayoutIds.FULLSCREEN_ICON
        private set

    @LayoutRes
    var subtitleStyleId: Int = LayoutIds.SUBTITLE_STYLE
        private set

    @LayoutRes
    var errorLayoutId: Int = LayoutIds.ERROR
        private set

    /**
     * The layers the overlay controller inflates over the video: the player controls (by default
     * a layer of its own under the controller, which holds the controls), the loading indicator,
     * and the extra overlays in index order.
     */
    @LayoutRes
    var playerControlsLayoutId: Int = R.layout.player_controls
        private set

    @LayoutRes
    var loadingLayoutId: Int = R.layout.player_loading
        private set
    var extraOverlayLayoutIds: List<Int> = emptyList()
        private set

    /** The layout the cast controls inflate into the player as an overlay container; 0 for none. */
    @LayoutRes
    var overlayContainerLayoutId: Int = 0
        private set
    var autoPlay = false
        private set
    var showFullscreenButton = false
        private set
    var showTimeBar = false
        private set
    var showRewind = false
        private set
    var showLive = false
        private set
    var artworkResourceIds: MutableList<Int> = mutableListOf()
        private set
    var showCaptions = false
        private set
    var showSettings = false
        private set
    var bottomPadding = 0
        private set
    var showMute = false
        private set
    var showPreviousNext = true
        private set
    var showLiveIndicator = false
        private set
    var controllerTimeoutSec = 10
        private set
    // Whether the player mutes while its host is paused and restores the volume on resume.
    private var muteWhilePaused = false
    // Whether live content handles audio focus itself instead of leaving it to the player.
    private var customAudioFocus = false
    private var seekIncrement = 10000
    // Seconds the content rating overlay stays up; without the attribute, as long as the controls.
    private var contentRatingTimeoutSec = controllerTimeoutSec
    private var containerAlwaysVisible = false
    private var metadataInFullscreen = false
    private var autoSelectTracks = false

    init {
        val typeArray = context.obtainStyledAttributes(attrs, PlayerStyleable.DiscoveryMediaPlayerView, 0, 0)
        // The attribute and its default are in seconds; e.g. 5 becomes 5000 ms.
        bufferForPlaybackMs = typeArray.getInteger(
            PlayerStyleable.bufferForPlaybackMs,
            context.resources.getInteger(PlayerDimens.defaultBufferSeconds)
        ) * 1000
        // Without the attribute, 5 seconds gives 5000 ms.
        maxBufferMs = typeArray.getInteger(
            PlayerStyleable.maxBufferMs,
            maxBufferMs
        ) * 1000
        controllerLayoutId = typeArray.getResourceId(PlayerStyleable.controllerLayout, controllerLayoutId)
        subtitleStyleId = typeArray.getResourceId(PlayerStyleable.subtitleStyle, subtitleStyleId)
        errorLayoutId = typeArray.getResourceId(PlayerStyleable.errorLayout, errorLayoutId)
        autoPlay = typeArray.getBoolean(PlayerStyleable.autoPlay, autoPlay)
        showFullscreenButton = typeArray.getBoolean(PlayerStyleable.showFullscreenButton, showFullscreenButton)
        showTimeBar = typeArray.getBoolean(PlayerStyleable.showTimeBar, showTimeBar)
        showRewind = typeArray.getBoolean(PlayerStyleable.showRewind, showRewind)
        showLive = typeArray.getBoolean(PlayerStyleable.showLive, showLive)
        artworkResourceIds = readResourceIds(typeArray, PlayerStyleable.artworkIds).toMutableList()
        showCaptions = typeArray.getBoolean(PlayerStyleable.showCaptions, showCaptions)
        showSettings = typeArray.getBoolean(PlayerStyleable.showSettings, showSettings)
        bottomPadding = typeArray.getDimensionPixelSize(PlayerStyleable.bottomPadding, bottomPadding)
        showMute = typeArray.getBoolean(PlayerStyleable.showMute, showMute)
        showPreviousNext = typeArray.getBoolean(PlayerStyleable.showPreviousNext, showPreviousNext)
        showLiveIndicator = typeArray.getBoolean(PlayerStyleable.showLiveIndicator, showLiveIndicator)
        // Read as a plain int in seconds, default 10.
        controllerTimeoutSec = typeArray.getInt(PlayerStyleable.controllerTimeout, controllerTimeoutSec)
        muteWhilePaused = typeArray.getBoolean(PlayerStyleable.muteWhilePaused, muteWhilePaused)
        customAudioFocus = typeArray.getBoolean(PlayerStyleable.customAudioFocus, customAudioFocus)
        seekIncrement = typeArray.getInt(PlayerStyleable.seekIncrementMs, seekIncrement)
        playerControlsLayoutId = typeArray.getResourceId(PlayerStyleable.playerControlsLayout, playerControlsLayoutId)
        loadingLayoutId = typeArray.getResourceId(PlayerStyleable.loadingLayout, loadingLayoutId)
        extraOverlayLayoutIds = readResourceIds(typeArray, PlayerStyleable.extraOverlayLayouts)
        contentRatingTimeoutSec = typeArray.getInt(PlayerStyleable.contentRatingDismissTimeout, controllerTimeoutSec)
        overlayContainerLayoutId = typeArray.getResourceId(PlayerStyleable.overlayContainerLayout, overlayContainerLayoutId)
        containerAlwaysVisible = typeArray.getBoolean(PlayerStyleable.containerAlwaysVisible, containerAlwaysVisible)
        metadataInFullscreen = typeArray.getBoolean(PlayerStyleable.metadataInFullscreen, metadataInFullscreen)
        autoSelectTracks = typeArray.getBoolean(PlayerStyleable.autoSelectTracks, autoSelectTracks)
        // All reads must come before this; the array may not be used after recycling.
        typeArray.recycle()
    }

    fun isReady(): Boolean = muteWhilePaused

    fun isPaused(): Boolean = customAudioFocus

    /** The step of one rewind or fast-forward, in milliseconds. */
    fun seekIncrementMs(): Int = seekIncrement

    fun contentRatingDismissTimeout(): Long = contentRatingTimeoutSec.toLong()

    fun hasOverlayContainer(): Boolean = overlayContainerLayoutId != 0

    /** Whether the cast controls' container shows in both fullscreen modes. */
    fun isContainerAlwaysVisible(): Boolean = containerAlwaysVisible

    /** Whether the subtitle and season rows show in fullscreen too. */
    fun showsMetadataInFullscreen(): Boolean = metadataInFullscreen

    /** The track selection (app.captions.SelectionPresenterImpl): caption choice with the captions button, one combined
     *  audio and caption choice with the settings button, forced tracks and visible captions when tracks are auto-selected. */
    fun hasTextSelection(): Boolean = showCaptions

    fun isCombinedSelection(): Boolean = showSettings

    fun isAutoSelect(): Boolean = autoSelectTracks

    /**
     * Reads an array resource of ids; a missing attribute gives an empty list, and entries that
     * are not resources are added as 0.
     */
    private fun readResourceIds(
        typedArray: TypedArray,
        styleableId: Int,
    ): List<Int> {
        return buildList {
            val id = typedArray.getResourceId(styleableId, 0)
            if (id != 0) {
                typedArray.resources.obtainTypedArray(id).also {
                    for (i in 0 until it.length()) {
                        val resourceId = it.getResourceId(i, 0)
                        add(resourceId)
                    }
                    // The inner array is recycled separately from the outer one.
                    it.recycle()
                }
            }
        }
    }
}
