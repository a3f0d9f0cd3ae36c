/*
 * Displays video by wiring a PlayerSession, resolved from a Koin scope, to this view. The init
 * block hands the session the resolved attributes and registers the view as a
 * controller-visibility listener and lifecycle observer. bind() then configures and prepares the
 * session and subscribes view handlers to its event streams in one CompositeDisposable. Those
 * handlers toggle keep-screen-on, subtitle padding and overlay state. onStart tears everything
 * down, and initOverlay swaps in a fresh ads overlay presenter only while not started. Measuring
 * goes through AspectRatioMeasurer, and saved state is wrapped and unwrapped by the session.
 */
package com.veltavo.playerview

import android.content.Context
import android.content.res.Configuration
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.overlay.AdsOverlayPresenter
import app.ads.overlay3.AdEventBridge
import app.di12.KoinHolder
import app.di12.PlayerScope
import app.platform.getActivity
import app.platform.getActivityFromView
import app.logging2.DiscoLogger as PlayerLogger
import app.player6.PlayerSession
import app.player3.UpNextEvent
import app.player5.Event as PlayerEvent
import app.state3.LifecycleTracker
import captions.CaptionKindParser
import com.google.android.exoplayer2.ui.PlayerView
import debugoverlay.DebugInfoFragment
import debugoverlay.PlayerDebugViewManager
import debugoverlay.PointerSequenceTracker
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import player.model.PlaybackAction
import player.model.VideoSize

/**
 * A PlayerView that is used to display the video.
 * */
class DiscoveryMediaPlayerView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        resolvedAttrs: PlayerViewAttributes = MediaPlayerProvider.getOrCreate(context, attrs),
        koinInstance: Koin = KoinHolder.getOrInitKoin(context)
) : PlayerView(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * The scope id is fixed, so views built from the same Koin instance get the same scope back
     * rather than a new one.
     */
    private val playerViewScope: Scope = koinInstance.getOrCreateScope("playerSession", PlayerScope.scope)

    /**
     * The getter at lifecycleTracker has no backing field and reads this lazy value. It works from
     * the init block because this property is initialized before init runs.
     */
    private val lifecycleProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { playerViewScope.get<LifecycleTracker>() }

    /**
     * getOrNull yields null when the scope has no definition, so every use below is null-safe.
     */
    private val adTracker: PlayerDebugViewManager? = playerViewScope.getOrNull()

    private val topGestureDetector: PointerSequenceTracker? = playerViewScope.getOrNull()

    /**
     * Although lazy, it is first read in the init block, so the session is resolved during
     * construction.
     */
    internal val discoveryPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        playerViewScope.get<PlayerSession>()
    }

    internal val adTechDelegate by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        playerViewScope.get<AdEventBridge>()
    }

    /**
     * Runs after the properties above but before those declared below it, so overlayViewManager,
     * observables and videoSizeListener must not be touched here.
     */
    init {
        PlayerLogger.logVerbose("Creating DiscoveryMediaPlayerView - $this")
        discoveryPlayer.attributes = resolvedAttrs
        discoveryPlayer.setControllerVisibilityListener(this)
        isFocusable = true
        isFocusableInTouchMode = true
        lifecycleTracker.addObserver(this)
    }

    /**
     * This is a var because initOverlay releases it and resolves a new one, again with this view
     * as its parameter.
     */
    private var overlayViewManager = playerViewScope.get<AdsOverlayPresenter> { parametersOf(this) }

    /**
     * Reads through the current presenter, so callers see the new coordinator after initOverlay
     * replaces it.
     */
    internal val overlayViewCoordinator
        get() = overlayViewManager.overlayViewCoordinator

    /**
     * Copied from config.isOfflinePlayback in bind, so a presenter recreated by initOverlay gets
     * the same controls setting.
     */
    private var isFullscreenEnabled = false

    /**
     * onStart sets this to true and the pause and stop handlers clear it. While it is true,
     * initOverlay does nothing.
     */
    private var isStarted = false

    /**
     * The subtitle view's bottom padding as captured in bind. It is restored when the up-next
     * overlay is dismissed or play-next is clicked, and when the playing stream emits false.
     */
    private var savedBottomPadding = 0

    private val observables = CompositeDisposable()

    private val videoSizeListener = AspectRatioMeasurer(this)

    private fun bindPlayerToActivity() {
        val activity = context.getActivity()
        // Any other host activity type leaves the session unattached.
        if (activity is FragmentActivity) {
            discoveryPlayer.attachActivity(activity)
        }
    }

    private val lifecycleTracker: LifecycleTracker get() = lifecycleProvider.value

    private fun updateSubtitlePadding(overlayState: UpNextEvent) {
        // Dismiss and play-next restore the saved padding, Idle applies the subtitleBottomPadding
        // dimension, and other states leave the padding as is.
        when (overlayState) {
            is UpNextEvent.ViewDismissed -> setBottomPaddingOfSubtitleView()
            is UpNextEvent.PlayNextClicked -> setBottomPaddingOfSubtitleView()
            UpNextEvent.Idle -> setBottomPaddingOfSubtitleView(context.resources.getDimensionPixelSize(selnolin.R.dimen.subtitleBottomPadding))
            else -> Unit
        }
    }

    private fun resetPlayerState() {
        isStarted = false
    }

    private fun onPlaybackStopped() {
        isStarted = false
        overlayViewManager.resetOverlayState()
    }

    fun initOverlay() {
        if (isStarted) {
            return
        }
        // The old presenter is released before the scope resolves its replacement.
        overlayViewManager.release()

        overlayViewManager = playerViewScope.get { parametersOf(this) }
        overlayViewManager.setControlsEnabled(isFullscreenEnabled)

        if (parent is DiscoveryPlayerView) {
            // Deferred to the message queue, and the parent is re-checked because it may have
            // changed before the runnable runs.
            post {
                (parent as? DiscoveryPlayerView)?.runViewAddedCallbacks()
            }
        }
    }

    private fun clearKeepScreenOn() {
        // Does nothing when the view has no activity or window.
        this.getActivityFromView()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun addKeepScreenOn() {
        this.getActivityFromView()?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun showErrorDialog(showDialog: Boolean) {
        // Opens the debug info fragment only when the emitted value is false and the host is an
        // AppCompatActivity.
        if (!showDialog) {
            val activity = this.getActivityFromView()
            if (activity is AppCompatActivity) {
                DebugInfoFragment(context).show(activity.supportFragmentManager, null)
            }
        }
    }

    private fun configurePlayer(playerSession: PlayerSession, config: PlayerConfig) {
        PlayerLogger.logVerbose("Player config: $config")
        playerSession.apply {
            setPreferredAudioLanguages(config.preferredAudioLanguages)
            setPreferredCaptionsLanguages(config.preferredCaptionsLanguages)
            // Null optional fields leave the session's own setting untouched. A captions kind that
            // CaptionKindParser cannot parse is dropped.
            config.closedCaptionsEnabled?.let { setClosedCaptionsEnabled(it) }
            config.preferredCaptionsKind?.let { raw ->
                CaptionKindParser.parse(raw)?.let { setPreferredCaptionsKind(it) }
            }
            setPartnerLogoUrl(config.partnerLogoUrl)
        }
    }

    private fun onPlayerPrepared(playerState: PlayerEvent) {
        clearKeepScreenOn()
    }

    private fun onPlayerPaused(playbackState: PlayerEvent) {
        resetPlayerState()
    }

    private fun onPlayerStopped(playerStateA: PlayerEvent) {
        onPlaybackStopped()
    }

    private fun onPlayerResumed(playerEventState: PlayerEvent) {
        onStart()
    }

    private fun setBottomPaddingOfSubtitleView(bottomPadding: Int = savedBottomPadding) {
        // Keeps the other three paddings and does nothing when there is no subtitle view.
        subtitleView?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottomPadding) }
    }

    private fun subscribeVideoSize(session: PlayerSession, videoSize: VideoSize) {
        videoSizeListener.onVideoSizeChanged(videoSize)
        // Pushes the view's current measured size, which can still be 0 by 0 before the first
        // measure pass.
        session.fullscreenState.onNext(VideoSize(measuredWidth, measuredHeight))
    }

    private fun onFullscreenEntered(event: PlayerEvent.EVENT) {
        addKeepScreenOn()
    }

    private fun onFullscreenExited(event: PlayerEvent.EVENT) {
        clearKeepScreenOn()
    }

    private fun onFullscreenModeChanged(action: PlaybackAction) {
        bindPlayerToActivity()
    }

    private fun updatePaddingForFullscreen(isFullScreen: Boolean) {
        // When true, the bottom padding comes from the XML attributes; when false, the value saved
        // in bind is restored.
        val bottomPadding = when (isFullScreen) {
            true -> discoveryPlayer.attributes.bottomPadding
            false -> savedBottomPadding
        }
        setBottomPaddingOfSubtitleView(bottomPadding)
    }

    private fun onStart() {
        // Order matters: lifecycle tracking is cleared, subscriptions disposed, the overlay
        // released, the player stopped, then the provider reset. Because isStarted is now true,
        // initOverlay will not rebuild until a pause or stop clears it.
        isStarted = true
        lifecycleTracker.clear()
        observables.clear()
        overlayViewManager.release()
        discoveryPlayer.stop()
        MediaPlayerProvider.reset()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Only a switch to portrait rebuilds the overlay, and a null config is ignored.
        if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            initOverlay()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measurer returns adjusted specs that replace the incoming ones passed to PlayerView.
        videoSizeListener.measure(widthMeasureSpec, heightMeasureSpec).also {
            super.onMeasure(it.measuredWidth, it.measuredHeight)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The session unwraps its own part of the state before the rest reaches PlayerView,
        // mirroring onSaveInstanceState.
        super.onRestoreInstanceState(discoveryPlayer.restoreState(state))
    }

    override fun onSaveInstanceState(): Parcelable? {
        return discoveryPlayer.saveState(super.onSaveInstanceState())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // PlayerView handles the event first and its result is returned. The optional tracker sees
        // every event, but its outcome is ignored.
        val handled = super.onTouchEvent(event)
        topGestureDetector?.onTouchEvent(event)
        return handled
    }

    /**
     * Binds the video player to the specific [lifecycleOwner].
     *
     * @param lifecycleOwner Fragment or Activity
     * @param config parameters for playback
     */
    fun bind(lifecycleOwner: LifecycleOwner, config: PlayerConfig) {

        fun subscribeToAll(session: PlayerSession) {
            isFullscreenEnabled = config.isOfflinePlayback
            session.setConfig(config)
            overlayViewManager.setControlsEnabled(config.isOfflinePlayback)
            lifecycleTracker.attach(lifecycleOwner)
            // Captured before prepare and the subscriptions, so the padding restored later is the
            // value from before binding.
            subtitleView?.let { savedBottomPadding = it.paddingBottom }
            session.prepare()
            observables.addAll(
                    session.playbackEventsState.subscribe(::onPlayerPrepared),
                    session.playbackEvents.subscribe(::onPlayerPaused),
                    session.playbackStateA.subscribe(::onPlayerStopped),
                    // The teardown (onStart) follows the session's reset signal (the presenter's
                    // ON_DESTROY), on which the session and the ads overlay reset as well.
                    session.observeReset().getObservable().subscribe(::onPlayerResumed),
                    session.observeVideoSize().subscribe { vs -> subscribeVideoSize(session, vs) },
                    session.observeFullscreenEvents().subscribe(::onFullscreenEntered),
                    session.observeFullscreenExits().subscribe(::onFullscreenExited),
                    session.fullscreenModeObservable.subscribe(::onFullscreenModeChanged),
                    discoveryPlayer.isPlayingStream.subscribe(::updatePaddingForFullscreen),
                    discoveryPlayer.playNextOverlayState.getObservable().subscribe(::updateSubtitlePadding)
            )
            // The debug manager is optional; only a present subscription is added.
            adTracker?.keyDownSubject()?.subscribe(::showErrorDialog)?.let { observables.add(it) }

            // Mute follows the showMute attribute.
            session.audioMuted = session.attributes.showMute
            session.attachLifecycle(lifecycleOwner.lifecycle)
            configurePlayer(session, config)

            // The up-next overlay is set up only for online playback, using the cast connection
            // metadata.
            if (!config.isOfflinePlayback) {
                session.setUpNextOverlay(config.castConnectionMetadata)
            }

            adTracker?.setup()

        }
        subscribeToAll(discoveryPlayer)
    }
}
