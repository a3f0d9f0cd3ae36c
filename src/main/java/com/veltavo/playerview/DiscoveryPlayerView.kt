/*
 * A ConstraintLayout that stacks a media player view, an ad-controls view, an error view and a
 * debug overlay, and forwards playback, playlist, fullscreen and event-stream calls to the one
 * player object owned by the media player view. Its collaborators come from Koin, most of them
 * lazily, and several come from a shared "playerSession" scope. Construction inflates and adds the
 * child views. A caller must then run loadMediaItems with a lifecycle owner to build plugins,
 * start network and error monitoring, bind the player and fill its playlist. resetAdState,
 * releaseAdPlugin and showErrorView switch which child view is visible, and the ad view wins over
 * the error view.
 */
package com.veltavo.playerview

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import network.ConnectivityProvider
import network.MobileNetworkCallback
import network.StreamNetworkPolicy

import com.veltavo.debugoverlay.PlayerDebugOverlayView
import com.veltavo.errors.PlayerView2 as ErrorViewHost
import com.veltavo.errors.PlayerErrorHandler
import com.veltavo.errors.ErrorView as PlayerErrorView
import com.google.android.exoplayer2.upstream.cache.Cache

import io.reactivex.Observable

import org.koin.core.parameter.parametersOf

import selnolin.R

import selnolin.PlayerDataSource as DiscoveryPluginDelegate
import selnolin.PluginManager

import app.player5.PlayerViewController
import app.player5.AdPluginController

import player.model.ChangeSource
import player.model.FeatureState
import player.model.FullscreenController
import player.model.PlaybackAction as FullscreenMode
import player.model.NextItemReason
import playerapi.PlaybackControls
import player.model.PlayerQueue
import player.model.PlayerState
import player.model.PlayerStateSource
import player.model.SeekRequest
import player.model.TrackChange
import player.model.VideoEvent
import player.model.VideoSize2

import app.platform.getActivityFromView as getActivity
import app.platform.isTelevision
import app.logging2.DiscoLogger
import app.di12.KoinHolder
import app.di12.PlayerScope
import app.player6.SeekMediator
import debugoverlay.PlayerKeyHints
import app.ads.overlay2.AdOverlayPresenter
import app.player.controls.PlayerControlsView
import app.player.dialog.PlayerActivityHolder
import ads.AdEvent
import app.ads.plugin.ClientAdPlugin
import app.ads.plugin.ClientAdPluginView
import app.ads.plugin.ClientAdPlugin as PluginClient
import app.plugin.PluginRegistry
import app.media.MediaItem as MediaItem2
import app.timeline.TimeRange
import app.player3.UpNextEvent as PlayNextOverlayEvent
import ralvatro.SkipSection
import playnext.PlaybackEvent
import playnext.PlayNextState
import playback2.PlaybackAction as MediaSessionAction
import quarano.QuaraNoResult
import quarano.QuaraNoSource
import track.Track

/**
 * Discovery player view
 */
open class DiscoveryPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val resolvedAttrs: PlayerViewAttributes = MediaPlayerProvider.getOrCreate(
        context,
        attrs
    ),
    private val discoveryMediaPlayerView: DiscoveryMediaPlayerView = DiscoveryMediaPlayerView(
        context, attrs, defStyleAttr, resolvedAttrs
    ),
    private val clientAdView: PlayerControlsView = PlayerControlsView(
        context, attrs, defStyleAttr, resolvedAttrs
    ),
    private val adClickPluginContext: PlayerActivityHolder = PlayerActivityHolder(context)
) : ConstraintLayout(context, attrs, defStyleAttr),
    PlayerStateSource,
    PlaybackControls,
    FullscreenController,
    PlayerQueue,
    ClientAdPluginView,
    AdPluginController,
    ErrorViewHost {

    /**
     * These fields hold the same player object, split only by the role each one serves; the
     * playlist role is the player's playlist.
     */
    private val eventObservables = discoveryMediaPlayerView.discoveryPlayer

    /**
     * Position reads and transport calls go through this reference; it is the same player as
     * eventObservables, so this view keeps no playback state of its own.
     */
    private val playbackControls = discoveryMediaPlayerView.discoveryPlayer

    private val fullscreenControls = discoveryMediaPlayerView.discoveryPlayer

    /**
     * Read once at construction, so it stays the playlist the player returned then; loadMediaItems
     * asks the player for its playlist again instead of using this field.
     */
    private val playlistControls = discoveryMediaPlayerView.discoveryPlayer.getPlaylist()

    /**
     * Resolved lazily on first access, with this view and the player as injection parameters;
     * loadMediaItems binds the plugin manager to it.
     */
    private val playerAdManager: AdOverlayPresenter by KoinHolder.getOrInitKoin(context).inject {
        parametersOf(
            context,
            this,
            discoveryMediaPlayerView.discoveryPlayer
        )
    }

    /**
     * Resolving this lazy presenter also resolves playerAdManager, because that is one of its
     * parameters; the first key event reaching dispatchKeyEvent is enough to trigger both
     * injections.
     */
    private val playerViewPresenter: PlayerViewController by KoinHolder.getOrInitKoin(context).inject {
        parametersOf(
            context,
            this,
            discoveryMediaPlayerView.discoveryPlayer.getPlaylist(),
            playerAdManager
        )
    }

    /**
     * Handed to every PluginManager that createPlayerPlugin builds, so it is resolved when the
     * first one is built.
     */
    private val discoveryPluginDelegate: DiscoveryPluginDelegate by KoinHolder.getOrInitKoin(context).inject {
        parametersOf(discoveryMediaPlayerView.discoveryPlayer)
    }

    /**
     * getOrCreateScope with the same id returns the existing scope once it exists, so these
     * lookups and setDownloadsCache all share one "playerSession" scope.
     */
    private val connectivityProvider: ConnectivityProvider by KoinHolder.getOrInitKoin(context)
        .getOrCreateScope("playerSession", PlayerScope.scope)
        .inject()

    private val streamOverMobileUseCase: StreamNetworkPolicy by KoinHolder.getOrInitKoin(context)
        .getOrCreateScope("playerSession", PlayerScope.scope)
        .inject()

    private val connectivityCallback: MobileNetworkCallback by KoinHolder.getOrInitKoin(context)
        .getOrCreateScope("playerSession", PlayerScope.scope)
        .inject()

    /**
     * Resolved eagerly during construction, unlike the lazy fields; getOrNull yields null when the
     * scope has no definition, and dispatchKeyEvent then skips the hints.
     */
    private val keyEventHandler: PlayerKeyHints? =
        KoinHolder.getOrInitKoin(context).getOrCreateScope("playerSession", PlayerScope.scope).getOrNull()

    /**
     * Each callback receives the media player view once that view has been added to this layout;
     * see registerHierarchyListener.
     */
    private val onViewAddedCallbacks = arrayListOf<(View) -> Unit>()

    /**
     * lateinit because the error handler's injection parameters read it: it must be assigned in
     * init before playerErrorHandler is first touched, or that read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerErrorView: PlayerErrorView

    private var debugOverlayView: PlayerDebugOverlayView

    /**
     * Lazy; its first access is in init right after playerErrorView is inflated, which is what
     * makes the lateinit field readable when the parameters are built.
     */
    private val playerErrorHandler: PlayerErrorHandler by KoinHolder.getOrInitKoin(context).inject {
        parametersOf(
            this, playerErrorView, discoveryMediaPlayerView.discoveryPlayer,
            connectivityProvider, streamOverMobileUseCase
        )
    }
    private val seekMediator: SeekMediator by KoinHolder.getOrInitKoin(context).inject()

    /**
     * Assigned at the end of init from the error handler's event stream and returned unchanged by
     * getRetryObservable.
     */
    private val retrySubject: Observable<Unit>

    init {
        DiscoLogger.logVerbose("Creating DiscoveryPlayerView - $this")
        // attachToRoot is false, so layout params come from this parent but the view is added
        // explicitly below, where the child order is chosen.
        playerErrorView =
            LayoutInflater.from(context).inflate(R.layout.player_error_view, this, false) as PlayerErrorView
        debugOverlayView =
            LayoutInflater.from(context)
                .inflate(R.layout.player_debug_overlay, this, false) as PlayerDebugOverlayView
        // This line forces the lazy error handler to resolve after playerErrorView exists; moving
        // it above the inflate would fail.
        playerErrorView.errorHandler = playerErrorHandler
        // Registered before any addView so the listener sees the media player view being added.
        registerHierarchyListener()
        // Add order sets drawing order: the player at the bottom, then the ad controls, the error
        // view, and the debug overlay on top.
        addView(discoveryMediaPlayerView)
        addView(clientAdView)
        addView(playerErrorView)
        addView(debugOverlayView)
        retrySubject = playerErrorHandler.errorEvents
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The presenter sees every event, null included, before any remapping.
        playerViewPresenter.onKeyEvent(event)
        // Key hints get the event only on a television device and only when a handler was
        // resolved.
        event?.takeIf { context.isTelevision() }?.let { keyEventHandler?.onKeyEvent(it) }
        return when (event?.keyCode) {
            // Media fast-forward and rewind are re-dispatched to the children as D-pad keys; for
            // example a KEYCODE_MEDIA_REWIND down event reaches them as KEYCODE_DPAD_LEFT down.
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> dispatchMappedKey(event, KeyEvent.KEYCODE_DPAD_RIGHT)
            KeyEvent.KEYCODE_MEDIA_REWIND -> dispatchMappedKey(event, KeyEvent.KEYCODE_DPAD_LEFT)
            // Play and pause media keys are reported as handled and never reach the child views.
            KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> true
            else -> super.dispatchKeyEvent(event)
        }
    }

    /**
     * Only called with a non-null event, since the when branches that call it matched a key code;
     * this KeyEvent constructor keeps times, action and repeat count but not meta state, device or
     * source.
     */
    private fun dispatchMappedKey(event: KeyEvent?, mappedKeyCode: Int): Boolean {
        return super.dispatchKeyEvent(
            KeyEvent(
                event!!.downTime, event.eventTime, event.action,
                mappedKeyCode, event.repeatCount
            )
        )
    }

    private fun registerHierarchyListener() {
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewRemoved(parent: View?, child: View?) {
                // do nothing
            }

            override fun onChildViewAdded(parent: View?, child: View?) {
                // Only the media player view triggers the callbacks; post defers them to a later
                // main-thread message, after addView has returned.
                if (child == discoveryMediaPlayerView) {
                    post { runViewAddedCallbacks() }
                }
            }
        })
    }

    /**
     * Public, so callers can also rerun the callbacks directly; they run in list order, each with
     * the media player view.
     */
    fun runViewAddedCallbacks() {
        onViewAddedCallbacks.forEach { it(discoveryMediaPlayerView) }
    }

    /**
     * Load video
     */
    fun loadMediaItems(
        mediaItemList: List<MediaItem2>,
        lifecycleOwner: LifecycleOwner,
        pluginSource: QuaraNoSource?,
        pluginFactoryProvider: PluginRegistry,
        config: PlayerConfig,
    ) {
        // Order matters: plugins are built and bound to the ad presenter first, then network and
        // error monitoring start on the owner's lifecycle, the player view is bound, the playlist
        // is filled, and the presenter is attached last with the same plugin manager.
        val playerPlugin = createPlayerPlugin(pluginFactoryProvider)
        playerAdManager.bindPluginManager(playerPlugin)
        connectivityProvider.registerNetworkCallback(lifecycleOwner.lifecycle, connectivityCallback)
        playerErrorHandler.start(lifecycleOwner.lifecycle)
        discoveryMediaPlayerView.bind(lifecycleOwner, config)
        discoveryMediaPlayerView.discoveryPlayer.getPlaylist().apply {
            // Items are appended to the player's current playlist, and its service is set to
            // pluginSource, which may be null.
            addAllItems(mediaItemList)
            service = pluginSource
        }
        playerViewPresenter.attachOwner(playerPlugin, lifecycleOwner.lifecycle)
    }

    private fun createPlayerPlugin(pluginFactoryProvider: PluginRegistry): PluginManager {
        // A new plugin manager on each call, sharing the injected data source and seek mediator.
        val pluginList =
            PluginManager(pluginFactoryProvider, discoveryPluginDelegate, seekMediator)
        // Ad plugins receive the media view's ad delegate, the ad controls view and the activity
        // holder.
        pluginList.buildPlugins(
            AdPluginDependencies(
                discoveryMediaPlayerView.adTechDelegate,
                clientAdView,
                adClickPluginContext
            )
        )
        return pluginList
    }

    /**
     * true reads the content position and false the current position, both from the same player.
     */
    override fun getContentTime(inContentTime: Boolean): Long =
        if (inContentTime) playbackControls.getContentPositionMs() else playbackControls.getCurrentPositionMs()

    override fun playNext(initiator: ChangeSource, playbackType: NextItemReason) {
        playlistControls.playNext(initiator, playbackType)
    }

    override fun setFullscreenMode(fullscreenMode: FullscreenMode?, orientation: Int) {
        fullscreenControls.setFullscreenMode(fullscreenMode, orientation)
    }

    /**
     * Leaves only the ad controls view visible; while it stays visible, showErrorView returns
     * without changing anything, until releaseAdPlugin hides it.
     */
    override fun resetAdState() {
        discoveryMediaPlayerView.visibility = View.GONE
        clientAdView.visibility = View.VISIBLE
        playerErrorView.visibility = View.GONE
    }

    override fun addItem(videoItem: MediaItem2, position: Int) {
        playlistControls.addItem(videoItem, position)
    }

    /**
     * May be null, passed straight through from the playlist.
     */
    override fun getCurrentItem(): MediaItem2? = playlistControls.getCurrentItem()

    override fun addAllItems(videoItems: List<MediaItem2>, currentPosition: Int) {
        playlistControls.addAllItems(videoItems, currentPosition)
    }

    /**
     * Observe ready
     *
     * @return Observable<Boolean> A ready observable
     */
    override fun observeReady(): Observable<Boolean> = eventObservables.observeReady()

    override fun isAdPluginAttached(): Boolean = getActivity()?.isFinishing ?: false

    /**
     * Start playback
     */
    override fun startPlayback() {
        // Sets play-when-ready on the player instead of calling play().
        discoveryMediaPlayerView.discoveryPlayer.setPlayWhenReady(true)
    }

    /**
     * This getter and the ones below hand out the player's streams directly; none is cached or
     * wrapped in this view.
     */
    fun getAdCuePointsObservable(): Observable<List<TimeRange>> =
        eventObservables.observeAdBreaks()

    fun getAdEventObservable(): Observable<AdEvent> = eventObservables.adEventObservable

    fun getAdImpl(): ClientAdPluginView = clientAdView.getAdImpl()

    override fun getAdViewLayout(): FrameLayout? = clientAdView.getAdViewLayout()

    fun getAnalyticsMetaDataObservable(): Observable<VideoEvent> =
        eventObservables.observeAnalyticsMetaData()

    fun getAudioLanguageChangeObservable(): Observable<TrackChange<Track.AudioTrack>> =
        eventObservables.observeAudioLanguageChange()

    fun getAudioLanguageObservable(): Observable<Track.AudioTrack> = eventObservables.observeAudioLanguage()

    fun getCaptionLanguageChangeObservable(): Observable<TrackChange<Track.CaptionTrack>> =
        eventObservables.observeCaptionLanguageChange()

    fun getCaptionLanguageObservable(): Observable<Track.CaptionTrack> =
        eventObservables.observeCaptionLanguage()

    fun getCaptionStateChangeObservable(): Observable<TrackChange<Boolean>> =
        eventObservables.observeCaptionStateChange()

    fun getCaptionStateObservable(): Observable<Boolean> = eventObservables.observeCaptionState()

    fun getFfSpeedFactorObservable(): Observable<Int> = eventObservables.observeFfSpeedFactor()

    fun getFullscreenButtonClickObservable(): Observable<FullscreenMode> =
        eventObservables.getFullscreenButtonClickObservable()

    fun getFullscreenModeObservable(): Observable<FullscreenMode> =
        eventObservables.fullscreenModeObservable

    fun isFullscreen(): Boolean = fullscreenControls.isFullscreen()

    fun getIntroSectionObservable(): Observable<SkipSection.Intro> =
        eventObservables.observeIntroSection()

    fun getMediaSessionObservable(): Observable<MediaSessionAction> =
        eventObservables.mediaSessionEvents

    fun getNewPlaylistItemPlaybackObservable(): Observable<MediaItem2> =
        eventObservables.observeNewPlaylistItemPlayback()

    fun getOverlayPlayNextEvents(): Observable<PlayNextOverlayEvent> =
        eventObservables.playNextOverlayState.getObservable()

    fun getPipStateChangedObservable(): Observable<FeatureState> =
        eventObservables.observePipStateChanged()

    /**
     * Same value as getContentTime(false).
     */
    fun getPlaybackProgress(): Long = playbackControls.getCurrentPositionMs()

    fun getPlayerControlsInteractionObservable(): Observable<PlaybackEvent> =
        eventObservables.playerControlsInteractionPublisher

    fun getPlayerSizeChangedObservable(): Observable<VideoSize2> =
        eventObservables.observePlayerSizeChanged()

    /**
     * Returns the player's last recorded event, not a value kept here.
     */
    fun getPlayerState(): PlayerState = playbackControls.getLastPlayerEvent()

    override fun getPlayerStateObservable(): Observable<PlayerState> =
        eventObservables.getPlayerStateObservable()

    fun getPlaylistPosition(): Int = playlistControls.currentIndex

    fun getPlaylistSize(): Int = playlistControls.itemCount

    fun getRecapSectionObservable(): Observable<SkipSection.Recap> =
        eventObservables.observeRecapSection()

    fun getResolverObservable(): Observable<QuaraNoResult> = eventObservables.resolverResults()

    fun getRetryObservable(): Observable<Unit> = retrySubject

    /**
     * Retries playback the way the error view's retry button does (VideoContainerPresenter calls
     * it once a purchase lets the item play).
     */
    fun markDownItem() = playerErrorHandler.onRetryRequested()

    fun getRwdSpeedFactorObservable(): Observable<Int> = eventObservables.observeRwdSpeedFactor()

    fun getSeekRequestObservable(): Observable<SeekRequest> = eventObservables.seekRequests

    fun getSessionStartObservable(): Observable<Unit> = eventObservables.observeSessionStart()

    fun getUpNextClickedObservable(): Observable<MediaItem2> = eventObservables.observeUpNextClicked()

    fun getVideoAboutToEndObservable(): Observable<Boolean> = eventObservables.observeVideoAboutToEnd()

    fun getVideoCompletedObservable(): Observable<PlayNextState> =
        eventObservables.observeVideoCompleted()

    fun getVideoSizeChangedObservable(): Observable<VideoSize2> =
        eventObservables.observeVideoSize()

    fun getVolumeChangedObservable(): Observable<Float> = eventObservables.observeVolume()

    override fun showPlayerControls() = discoveryMediaPlayerView.showController()

    /**
     * Equivalent to showErrorView(false), so it also leaves visibility alone while the ad view is
     * visible.
     */
    override fun hideErrorView() = showErrorView(false)

    /**
     * Example: with the ad view GONE, true hides the player and shows the error view, and false
     * does the reverse; with the ad view VISIBLE, neither view changes.
     */
    override fun showErrorView(isErrorExpected: Boolean) {
        // ad view takes priority
        if (clientAdView.visibility == View.VISIBLE) return

        if (isErrorExpected) {
            discoveryMediaPlayerView.visibility = View.GONE
            playerErrorView.visibility = View.VISIBLE
        } else {
            discoveryMediaPlayerView.visibility = View.VISIBLE
            playerErrorView.visibility = View.GONE
        }
    }

    /**
     * Reports the presenter's key-handling flag, resolving the lazy presenter if nothing has
     * touched it yet.
     */
    fun isPresenterAttached(): Boolean = playerViewPresenter.isKeyHandlingEnabled()

    override fun isPlaying2(): Boolean = playlistControls.isPlaying2()

    fun setPlayerState(state: FeatureState) {
        // Pushes the state into the player's state stream, so its subscribers receive it like any
        // other update.
        discoveryMediaPlayerView.discoveryPlayer.getPlayerStateStream().onNext(state)
    }

    fun play() = playbackControls.play()

    /**
     * Pause
     */
    fun pause() = playbackControls.pause()

    fun setAutoPlayEnabled(enabled: Boolean) {
        // The flag is passed to the playlist's setReady.
        playlistControls.setReady(enabled)
    }

    override fun setClientAdPlugin(pluginClient: PluginClient<*>?) {
        // A null client leaves any previously attached plugin in place.
        pluginClient?.let { clientAdView.attachClientAdPlugin(it) }
    }

    protected fun setDownloadsCache(cache: Cache?) {
        // Declares the cache in the shared "playerSession" scope so later lookups of Cache there
        // get it; null leaves the scope unchanged, and the call must come before anything resolves
        // Cache from that scope.
        if (cache != null) {
            KoinHolder.getOrInitKoin(context)
                .getOrCreateScope("playerSession", PlayerScope.scope)
                .declare(cache)
        }
    }

    /**
     * Set volume
     *
     * @param volume the volume to set
     */
    fun setVolume(volume: Float) = playbackControls.setVolume(volume)

    override fun releaseAdPlugin() {
        // Shows the player view and hides the ad and error views, the reverse of resetAdState.
        discoveryMediaPlayerView.visibility = View.VISIBLE
        clientAdView.visibility = View.GONE
        playerErrorView.visibility = View.GONE
    }

    fun resetPlayback() = playbackControls.stop(true)

    fun applyUiMetadata(newUIMetadata: MediaItem2.PlayerUIMetadata) {
        // The UI metadata is converted with toMetadata before it reaches the player.
        discoveryMediaPlayerView.discoveryPlayer.updateMetadata(newUIMetadata.toMetadata())
    }
}
