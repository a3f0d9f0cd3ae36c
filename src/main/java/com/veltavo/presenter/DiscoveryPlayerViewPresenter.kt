/*
 * Connects a player session, a playlist, an ad overlay presenter and a plugin manager to an
 * Android lifecycle. attachOwner must run first: it sets the plugin manager, registers this object
 * as a listener, and adds every stream subscription to one shared CompositeDisposable. After that,
 * the lifecycle callbacks drive playback: start loads or stops the item, stop releases resources,
 * and destroy tears everything down, with the stopped and destroyed flags guarding against
 * repeats. Cast state changes are written into the session's adsInfoState, which
 * shouldAutoPlayNext reads when deciding whether the next load starts playing.
 */
package com.veltavo.presenter

import app.ads.overlay2.AdOverlayPresenter
import android.content.Context
import android.view.KeyEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.cast2.CastState
import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import app.remoteconfig.RemoteConfigFlags
import app.di12.KoinHolder
import app.di12.KoinProvider
import app.di12.PlayerScope
import app.ads.overlay.PlayerKeyHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import logging.Logger as DiscoveryLogger
import app.media.MediaItem as MediaItem2
import player.model.ChangeSource
import player.model.NextItemReason
import player.model.PlayerEvent
import app.player.monitor.PlayerStateMonitor
import org.koin.core.Koin
import app.overlay.PlayerOverlayController2
import app.platform.isTelevision
import app.player2.EventSubject
import app.player6.PlayerSession
import playback.PlaybackAnalytics
import app.playback.addTo
import app.playback2.MediaItemListener
import app.playback2.Playlist
import app.plugin.LifecycleEvent
import selnolin.PluginManager
import org.koin.core.component.inject
import app.state3.AppState
import app.player5.AdPluginController
import app.player5.PlayerViewController
import app.player3.UpNextEvent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The koin instance defaults to KoinHolder.getOrInitKoin(context), and isInitialized becomes true
 * only in attachOwner, which gates isKeyHandlingEnabled.
 */
class DiscoveryPlayerViewPresenter(
    private val context: Context,
    private val view: AdPluginController,
    private val playlistProvider: Playlist,
    private val playerAdManager: AdOverlayPresenter,
    private val exoPlayerLifecycleObserver: ExoPlayerLifecycleObserver,
    override val koinInstance: Koin = KoinHolder.getOrInitKoin(
        context
    ),
    var isInitialized: Boolean = false
) : PlayerViewController, LifecycleObserver, KoinProvider, MediaItemListener,
    AdOverlayPresenter.Listener {

    /**
     * Each of these lazies resolves from the same "playerSession" scope through getOrCreateScope,
     * so they share one scope, and resolution happens on the first .value access.
     */
    private val player: Lazy<PlayerSession> = getKoin().getOrCreateScope(
        "playerSession", PlayerScope.scope
    ).inject()
    private val analytics: Lazy<PlaybackAnalytics> = getKoin().getOrCreateScope(
        "playerSession", PlayerScope.scope
    ).inject()
    /**
     * Unlike its neighbours, this one is injected from the root Koin container, not from the
     * player scope.
     */
    private val playbackController: Lazy<AppState> = inject()
    private val playNextOverlayPublisher: Lazy<EventSubject<UpNextEvent>> = getKoin().getOrCreateScope(
        "playerSession", PlayerScope.scope
    ).inject(named<UpNextEvent>())
    private val castStates: Lazy<Observable<CastState>> = getKoin().getOrCreateScope(
        "playerSession", PlayerScope.scope
    ).inject(named<CastState>())
    /**
     * On television this is resolved at construction with view as its parameter; on other devices
     * it stays null, so onKeyEvent does nothing there.
     */
    private var castSupport: PlayerKeyHandler? = if (context.isTelevision()) {
        getKoin().getOrCreateScope(
            "playerSession", PlayerScope.scope
        ).get<PlayerKeyHandler> { parametersOf(view) }
    } else {
        null
    }
    /**
     * Assigned in attachOwner; lifecycle callbacks and subscription bodies read it, so any of them
     * running before attachOwner throws UninitializedPropertyAccessException.
     */
    private lateinit var discoveryPluginManager: PluginManager
    private val tracker: Lazy<PlayerStateMonitor> = getKoin().getOrCreateScope(
        "playerSession", PlayerScope.scope
    ).inject()

    private val navigator: Lazy<RemoteConfigFlags> = getKoin().getOrCreateScope(
        "playerSession", PlayerScope.scope
    ).inject()

    /**
     * These flags make onStop and onDestroy run at most once per cycle, so lifecycle events that
     * arrive after onPause has already called both return early.
     */
    private var destroyed = false
    private var stopped = false

    /**
     * Evaluated at construction, which forces the player lazy at that point; it is null when the
     * session has no player view.
     */
    private val overlayCoordinator: PlayerOverlayController2? = getPlayer().getPlayerView()?.overlayViewCoordinator
    /**
     * Holds every subscription made in attachOwner and is cleared only in onDestroy.
     */
    private val disposables = CompositeDisposable()


    private fun getPlayer() = player.value

    private fun getCastStates(): Observable<CastState> = castStates.value

    private fun getTracker() = tracker.value

    private fun getPlaybackController(): AppState = playbackController.value

    private fun getPlayNextOverlayPublisher(): EventSubject<UpNextEvent> = playNextOverlayPublisher.value

    private fun getNavigator(): RemoteConfigFlags = navigator.value

    private fun getAnalytics() = analytics.value

    /**
     * Publishes the new item to the session before hiding the server-side overlay.
     */
    override fun onMediaItemChanged(mediaItem: MediaItem2) {
        getPlayer().currentVideoItemState.publish(mediaItem)

        playerAdManager.hideServerSideOverlay()
    }

    /**
     * The plugin manager is assigned before addObserver because an observer added to an already
     * started lifecycle receives catch-up events at once, and onStart reads the plugin manager.
     */
    override fun attachOwner(pluginManager: PluginManager, lifecycle: Lifecycle) {
        isInitialized = true
        this.discoveryPluginManager = pluginManager
        subscribeCastStates()
        playlistProvider.adListener = this
        playerAdManager.setListener(this)
        subscribePlayNextOverlay()
        lifecycle.addObserver(this)
        subscribePlayerEvents()
        initNavigator()
    }

    override fun detachOwner() {
        // Reloads the current item, and it starts playing only if shouldAutoPlayNext allows it.
        playlistProvider.loadCurrentItem(
            autoPlay = shouldAutoPlayNext()
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        DiscoveryLogger.d(message = "ON_START")
        // Clears stopped so the next ON_STOP is handled again after a previous stop.
        stopped = false
        getAnalytics().activate()
        getTracker().startMonitoring()
        if (getPlaybackController().isActive()) {
            // The key handler released in onStop is resolved again here before playback resumes.
            if (context.isTelevision()) {
                castSupport = getKoin().getOrCreateScope(
                    "playerSession", PlayerScope.scope
                ).get<PlayerKeyHandler> { parametersOf(view) }
            }
            resumeOrPlayPlaylist()
        } else {
            // When the controller is not active, playback is stopped with true instead of loading.
            getPlayer().stop(true)
        }
        discoveryPluginManager.onLifecycleEvent(LifecycleEvent.ON_START)
    }

    override fun isKeyHandlingEnabled(): Boolean = isInitialized

    override fun onKeyEvent(event: KeyEvent?) {
        // A key event is forwarded only on television and only while castSupport is not null.
        event
            ?.takeIf { context.isTelevision() }
            ?.let { castSupport?.onKeyEvent(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (stopped || destroyed) {
            return
        }
        stopped = true
        DiscoveryLogger.d(message = "ON_STOP")
        discoveryPluginManager.onLifecycleEvent(LifecycleEvent.ON_STOP)
        // When enabled, only overlays, plugins, playlist subscriptions and the key handler are
        // released; otherwise the whole session is released.
        if (getPlaybackController().isEnabled()) {
            overlayCoordinator?.resetOverlays()
            discoveryPluginManager.release()
            playlistProvider.clearDisposables()
            if (context.isTelevision()) {
                castSupport?.release()
            }
        } else {
            getPlayer().releaseSession()
        }
        // These run in both branches, so analytics and monitoring are switched off on every
        // handled stop.
        exoPlayerLifecycleObserver.restore()
        getAnalytics().deactivate()
        getTracker().stopMonitoring()
    }

    @Throws(org.koin.core.error.NoBeanDefFoundException::class)
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The session is released and stopped before stopKoin, because stopKoin runs last, after
        // every use of an injected object in this method.
        if (!destroyed) {
            DiscoveryLogger.d(message = "ON_DESTROY")
            exoPlayerLifecycleObserver.requestReset()
            destroyed = true
            getPlayer().releaseSession()
            getPlayer().stop(true)
            discoveryPluginManager.onLifecycleEvent(LifecycleEvent.ON_DESTROY)
            playerAdManager.dispose()
            disposables.clear()
            KoinHolder.stopKoin()
        }
    }

    @Throws(org.koin.core.error.NoBeanDefFoundException::class)
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        DiscoveryLogger.d(
            message = "ON_PAUSE",
        )
        discoveryPluginManager.onLifecycleEvent(LifecycleEvent.ON_PAUSE)
        when {
            // On television with an ad plugin attached, a pause does a full stop and destroy, and
            // the flags then make the later ON_STOP and ON_DESTROY return early.
            context.isTelevision() && view.isAdPluginAttached() -> {
                onStop()
                onDestroy()
            }

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        DiscoveryLogger.d(
            message = "ON_RESUME"
        )
        discoveryPluginManager.onLifecycleEvent(LifecycleEvent.ON_RESUME)
        // Re-enables the playback controller on every resume if it was disabled.
        if (getPlaybackController().isDisabled()) {
            getPlaybackController().setEnabled(true)
        }
    }

    private fun initNavigator() {
        getNavigator().start()
    }

    private fun refreshAds() {
        playerAdManager.hideServerSideOverlay()
    }


    private fun advanceToNextVideo() {
        // Called after a cast disconnect; it hides the cast overlay and reloads the current item
        // locally.
        playerAdManager.hideServerSideCastOverlay()
        playlistProvider.loadCurrentItem(shouldAutoPlayNext())
    }

    // With an active plugin the current item is loaded without autoplay.
    private fun resumeOrPlayPlaylist() {
        discoveryPluginManager.clientAdPlugin
            ?.let { playlistProvider.loadCurrentItem(autoPlay = false) }
            ?: run {
                // Without a client ad plugin, autoplay follows shouldAutoPlayNext.
                playlistProvider.loadCurrentItem(shouldAutoPlayNext())
            }
    }

    private fun handlePlayerState(playerState: PlayerEvent): PlayerEvent {
        // Stamps SourceChanged with the current initiator, then resets the initiator to USER on
        // Ready and to SEEK on Ended; the same event object is returned for the plugin manager.
        when (playerState) {
            is PlayerEvent.SourceChanged -> playerState.source = playlistProvider.initiator

            is PlayerEvent.Ready -> {
                playlistProvider.initiator = ChangeSource.USER
            }

            is PlayerEvent.Ended -> {
                playlistProvider.initiator = ChangeSource.SEEK
            }

            else -> {
            }
        }
        return playerState
    }

    private fun shouldAutoPlayNext(): Boolean {
        val videoPlayerIsActive: Boolean = playerAdManager.isVideoPlayerActive()
        // For example, an active video player with NotConnected gives true, while a Connected
        // state gives false whatever the player type.
        val userIsNotConnected: Boolean = getPlayer().adsInfoState.getValue() != CastState.Connected
        return videoPlayerIsActive && userIsNotConnected
    }

    private fun subscribePlayNextOverlay() {
        // Copies each up-next event into the session's playNextOverlayState.
        getPlayNextOverlayPublisher().getObservable().subscribe { event ->
            getPlayer().playNextOverlayState.publish(event = event)
        }.addTo(disposables)
    }

    private fun subscribeCastStates() {
        // The previous state is read before publishing so a transition can be detected. Connected
        // to NotConnected advances locally, any Connected refreshes ads, and NotConnected to
        // NotConnected does nothing.
        disposables.addAll(
            getCastStates()
                .cache()
                .subscribe { castState ->
                    val previousState = getPlayer().adsInfoState.getValue()
                    getPlayer().adsInfoState.publish(castState)
                    discoveryPluginManager.onCastState(castState)
                    when {
                        previousState is CastState.Connected && castState is CastState.NotConnected -> {
                            advanceToNextVideo()
                        }
                        castState is CastState.Connected -> {
                            refreshAds()
                        }
                        else -> Unit
                    }
                }
        )
    }

    override fun onPlayerTypeChanged(viewState: AdOverlayPresenter.PlayerType) {
        // Only a switch to the video player reloads the current item; other player types are
        // ignored.
        if (viewState == AdOverlayPresenter.PlayerType.VIDEO_PLAYER) {
            playlistProvider.loadCurrentItem(
                autoPlay = shouldAutoPlayNext()
            )
        }
    }

    private fun subscribePlayerEvents(): Boolean {
        // Returns the result of addAll, which is false if the container was already disposed.
        return disposables.addAll(
            getPlayer().getPlayerStateObservable()
                .filter {
                    // Every event passes except a VideoError that is already marked as handled.
                    it !is PlayerEvent.VideoError || !it.isHandled
                }.subscribe({ playerState ->
                    DiscoveryLogger.d(message = "Player state: $playerState")
                    discoveryPluginManager.onPlayerState(handlePlayerState(playerState))
                }),
            getPlayer().nextItemStream
                .filter {
                    // Next-item signals are dropped while the playlist is not ready; the rest
                    // advance on the main thread as continuous playback started by the player.
                    playlistProvider.isReady()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    playlistProvider
                        .playNext(
                            initiator = ChangeSource.PLAYER,
                            playbackType = NextItemReason.CONTINUOUS
                        )
                },
            getPlayer().observeAnalyticsMetaData().subscribe { metaData ->
                discoveryPluginManager.onVideoEvent(metaData)
            },
            getPlayer().seekRequests
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { seekRequest ->
                    discoveryPluginManager.onSeekRequest(seekRequest)
                }
        )
    }
}
