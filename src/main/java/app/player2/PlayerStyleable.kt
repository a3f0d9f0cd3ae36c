/*
 * Gathers the player view's styleable attribute array and the index of each of its attributes in
 * one place, so code reading the view's XML attributes can refer to them through this object. Each
 * index constant is a compile-time int, so it can serve as a `when` branch and is read from Java
 * as a static field.
 */
package app.player2

import com.cytario.tourmalet.R

/**
 * The player view's XML attributes (R.styleable.DiscoveryMediaPlayerView and its indices).
 */
object PlayerStyleable {
    @JvmField
    val DiscoveryMediaPlayerView: IntArray = R.styleable.DiscoveryMediaPlayerView
    /**
     * Each index below is a position in DiscoveryMediaPlayerView, so it only means something for a
     * TypedArray obtained with that same array.
     */
    const val bufferForPlaybackMs = R.styleable.DiscoveryMediaPlayerView_bufferForPlaybackMs
    const val maxBufferMs = R.styleable.DiscoveryMediaPlayerView_maxBufferMs
    const val controllerLayout = R.styleable.DiscoveryMediaPlayerView_controllerLayout
    const val subtitleStyle = R.styleable.DiscoveryMediaPlayerView_subtitleStyle
    const val errorLayout = R.styleable.DiscoveryMediaPlayerView_errorLayout
    const val autoPlay = R.styleable.DiscoveryMediaPlayerView_autoPlay
    const val showFullscreenButton = R.styleable.DiscoveryMediaPlayerView_showFullscreenButton
    const val showTimeBar = R.styleable.DiscoveryMediaPlayerView_showTimeBar
    const val showRewind = R.styleable.DiscoveryMediaPlayerView_showRewind
    const val showLive = R.styleable.DiscoveryMediaPlayerView_showLive
    const val artworkIds = R.styleable.DiscoveryMediaPlayerView_artworkIds
    const val showCaptions = R.styleable.DiscoveryMediaPlayerView_showCaptions
    const val showSettings = R.styleable.DiscoveryMediaPlayerView_showSettings
    const val bottomPadding = R.styleable.DiscoveryMediaPlayerView_bottomPadding
    const val showMute = R.styleable.DiscoveryMediaPlayerView_showMute
    const val showPreviousNext = R.styleable.DiscoveryMediaPlayerView_showPreviousNext
    const val showLiveIndicator = R.styleable.DiscoveryMediaPlayerView_showLiveIndicator
    const val controllerTimeout = R.styleable.DiscoveryMediaPlayerView_controllerTimeout
    const val muteWhilePaused = R.styleable.DiscoveryMediaPlayerView_muteWhilePaused
    const val customAudioFocus = R.styleable.DiscoveryMediaPlayerView_customAudioFocus
    const val seekIncrementMs = R.styleable.DiscoveryMediaPlayerView_seekIncrementMs
    const val playerControlsLayout = R.styleable.DiscoveryMediaPlayerView_playerControlsLayout
    const val loadingLayout = R.styleable.DiscoveryMediaPlayerView_loadingLayout
    const val extraOverlayLayouts = R.styleable.DiscoveryMediaPlayerView_extraOverlayLayouts
    const val contentRatingDismissTimeout = R.styleable.DiscoveryMediaPlayerView_contentRatingDismissTimeout
    const val overlayContainerLayout = R.styleable.DiscoveryMediaPlayerView_overlayContainerLayout
    const val containerAlwaysVisible = R.styleable.DiscoveryMediaPlayerView_containerAlwaysVisible
    const val metadataInFullscreen = R.styleable.DiscoveryMediaPlayerView_metadataInFullscreen
    const val autoSelectTracks = R.styleable.DiscoveryMediaPlayerView_autoSelectTracks
}
