/*
 * Drives visibility, enabled state and colors of the player control views under a parent ViewGroup
 * from the playback and ad event streams of a PlayerSession. Views are looked up lazily by id and
 * handed to three injected overlay controllers in init. A global-layout listener on the time bar
 * reports an ad marker position once ad start times, a duration and a bar width all exist. The
 * CompositeDisposable, built after init, routes each session event to a private handler, and the
 * fields adActive, controlsLocked, currentDurationMs and adGroupTimesMs carry state between
 * events. release() disposes the subscriptions, detaches the listener and releases the
 * coordinator.
 */
package app.ads.overlay

import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.ads.overlay3.CastPositionTracker
import app.ads.state.AdState
import app.di12.KoinHolder
import app.di12.KoinProvider
import app.discovery.overlay.DalteRenOverlay
import app.discovery.overlay.PlayNextOverlay
import app.discovery.overlay.ServerSideAdOverlay
import app.logging2.DiscoLogger
import app.overlay.PlayerOverlayController2
import app.playback.getColorOrNull
import app.playback.isTablet
import app.player2.ColorIds
import app.player2.Ids
import app.player2.PlayerDimens
import app.player6.PlayerSession
import app.player2.StringIds
import app.player2.TimeBarColorIds
import app.popup.AdMarkerPositioner
import app.timeline.TimeRange
import app.timeline.toStartTimes
import com.veltavo.playerview.controls.ui.AdAwareTimeBar
import com.veltavo.playerview.dpToPx
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.Koin
import org.koin.core.component.inject

/**
 * Shows and hides the player control overlay in response to player and ad events.
 */
internal class AdsOverlayPresenter(
    private val parent: ViewGroup,
    private val discoveryPlayer: PlayerSession,
    val overlayViewCoordinator: PlayerOverlayController2,
    private val playerTimeConversionUtil: CastPositionTracker,
    private val adMarkerPositionCalculator: AdMarkerPositioner,
    override val koinInstance: Koin = KoinHolder.getKoinInstance(),
) : KoinProvider {

    /**
     * Resolved through Koin from koinInstance, which provideKoin returns. The first access happens
     * in init.
     */
    private val controlsController: DalteRenOverlay by inject()
    private val timeBarController: ServerSideAdOverlay by inject()
    private val adOverlayController: PlayNextOverlay by inject()

    /**
     * Each view is looked up under parent on first access and is null when that id is absent, so
     * every use below is null-safe.
     */
    private val playButton: View? by lazy { findViewOrNull(Ids.play_button) }
    private val nextButtonView: View? by lazy { findViewOrNull(Ids.next_button) }
    private val previousButtonView: View? by lazy { findViewOrNull(Ids.previous_button) }
    private val adPlayPauseView: View? by lazy { findViewOrNull(Ids.ad_play_pause) }
    private val playPauseView: View? by lazy { findViewOrNull(Ids.play_pause) }
    private val muteButtonView: View? by lazy { findViewOrNull(Ids.ad_mute_toggle) }
    private val bottomBarView: View? by lazy { findViewOrNull(Ids.bottom_bar_container) }
    private val timeLabel: TextView? by lazy { findViewOrNull(Ids.time_label) }
    private val positionLabel: TextView? by lazy { findViewOrNull(Ids.position_label) }
    private val durationLabel: TextView? by lazy { findViewOrNull(Ids.duration_label) }
    private val adPositionLabel: TextView? by lazy { findViewOrNull(Ids.ad_position_label) }
    private val adCountdownLabel: TextView? by lazy { findViewOrNull(Ids.ad_duration_label) }
    private val fullscreenButton: View? by lazy { findViewOrNull(Ids.fullscreen_button) }
    private val liveIndicatorView: View? by lazy { findViewOrNull(Ids.live_indicator) }
    private val settingsButton: View? by lazy { findViewOrNull(Ids.settings_button) }
    private val captionsButton: View? by lazy { findViewOrNull(Ids.captions_button) }
    private val timeBar: AdAwareTimeBar? by lazy { findViewOrNull(Ids.ad_time_bar) }
    private val adOverlayRoot: View? by lazy { findViewOrNull(Ids.play_button) }
    /**
     * Unlike the views above, this one comes from the coordinator rather than from an id lookup,
     * and it is first read in init after attachToParent.
     */
    private val loadingIndicator: View? by lazy { overlayViewCoordinator.getLoadingView() }

    /**
     * Minimum count, read from an integer resource, at which updateVolumeLabel and
     * updateBufferLabel show their labels.
     */
    private val countdownThreshold: Int by lazy {
        parent.resources.getInteger(PlayerDimens.ads_overlay_countdown_threshold)
    }

    /**
     * Views that only the mode handlers toggle. They are subtracted from every list given to a
     * controller, and only non-null views are kept.
     */
    val controlViews: List<View> by lazy {
        listOfNotNull(
            durationLabel,
            adPositionLabel,
            adCountdownLabel,
            fullscreenButton,
            liveIndicatorView,
            settingsButton,
            captionsButton,
        )
    }

    /**
     * Stays 0 until the first duration event. The marker listener waits for a value above 0.
     */
    private var currentDurationMs: Long = 0L
    /**
     * True from an ad start until content starts. While it is true, hideControls hides the ad
     * controls again.
     */
    private var adActive: Boolean = false
    /**
     * When true, showContentControls and showAdControls return early, so play/pause visibility
     * stops following playback events.
     */
    private var controlsLocked = false
    /**
     * Ad break start times, set by applyAdGroups. The array is empty until the first ad-breaks
     * event arrives.
     */
    private var adGroupTimesMs: LongArray = longArrayOf()
    /**
     * Kept so release can detach the listener. Because it is declared above init, its null
     * initializer runs before init assigns it and does not overwrite it.
     */
    private var adMarkerLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        // Attaching happens before loadingIndicator is first read below, and that read asks the
        // coordinator for its loading view.
        overlayViewCoordinator.attachToParent(parent)
        // The minus controlViews step removes any view that the mode handlers own, so this
        // controller never manages those views.
        controlsController.addViews(
            listOfNotNull(
                adPlayPauseView,
                playPauseView,
                muteButtonView,
                bottomBarView,
                timeBar,
                previousButtonView,
                nextButtonView,
                playButton,
            ) - controlViews,
        )
        // The time bar controller gets only the mute button, the bottom bar and the time bar, and
        // the loading view becomes its overlay view.
        timeBarController.addViews(
            listOfNotNull(muteButtonView, bottomBarView, timeBar) - controlViews,
        )
        loadingIndicator?.let { timeBarController.setOverlayView(it) }
        // The click is only forwarded to the session. Layout changes for fullscreen come through
        // fullscreenModeObservable.
        fullscreenButton?.setOnClickListener { discoveryPlayer.onFullscreenButtonClick() }
        adOverlayController.addViews(
            listOfNotNull(playPauseView, muteButtonView, bottomBarView, timeBar) - controlViews,
        )

        // The conversion handler is set here, before any ad breaks arrive, and applyAdGroups later
        // updates lastKnownPositionMs on the same object.
        timeBar?.let { bar ->
            bar.setAdTimeConversionHandler(playerTimeConversionUtil)

            // When this resource flag is false, no listener is added and no marker position is
            // ever sent to the session.
            val showAdMarkers = bar.resources.getBoolean(
                ColorIds.ads_overlay_show_ad_markers,
            )
            if (showAdMarkers) {
                // The marker position needs ad data, a duration and a laid-out bar width
                bar.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener stays attached and runs on every layout pass until ad
                            // start times, a duration and a measured bar width are all present.
                            // Only then, or on release, is it removed. Start times of 0 are
                            // skipped, so the marker goes at the first break after the start.
                            if (adGroupTimesMs.any { it > 0 } && currentDurationMs > 0 && bar.width > 0) {
                                // Example: adGroupTimesMs [0, 600000, 1200000] with a duration of
                                // 1800000 passes 600000, the bar, 1800000 and 4dp in pixels. The
                                // result is sent to the session as a string.
                                val adMarkerPosition = adMarkerPositionCalculator.getMarkerPosition(
                                    adGroupTimesMs.first { it > 0 },
                                    bar,
                                    currentDurationMs,
                                    dpToPx(4),
                                )

                                discoveryPlayer.setAdMarkerPosition(adMarkerPosition.toString())

                                // Here this refers to the anonymous listener itself, so only this
                                // listener is detached.
                                bar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        }
                    }.also { adMarkerLayoutListener = it },
                )
            }
        }
    }

    /**
     * Declared after init, so the subscriptions start only once the views have been handed to the
     * controllers and the listener is in place.
     */
    private val disposables = CompositeDisposable(
        discoveryPlayer.observeReset().getObservable().subscribe { resetAdState() },
        discoveryPlayer.observeLoadingStarted().subscribe { showControls() },
        discoveryPlayer.observeLoadingFinished().subscribe { hideControls() },
        discoveryPlayer.observeAdPositionMode().subscribe { showAdPositionUi() },
        discoveryPlayer.observeContentStarted().subscribe { onContentStarted() },
        discoveryPlayer.observeAdStarted().subscribe { onAdStarted() },
        discoveryPlayer.fullscreenModeObservable.subscribe { showAdUi() },
        discoveryPlayer.observeLiveMode().subscribe { showSkipState() },
        discoveryPlayer.observeSettingsMode().subscribe { showSettingsUi() },
        discoveryPlayer.observeCaptionsMode().subscribe { showCaptionsUi() },
        discoveryPlayer.observeMuteEnabled().subscribe { muteButtonView?.let { showViewEnabled(it) } },
        discoveryPlayer.observeMuteDisabled().subscribe { muteButtonView?.let { hideViewDisabled(it) } },
        discoveryPlayer.observeBottomBarEnabled().subscribe { bottomBarView?.let { showViewEnabled(it) } },
        discoveryPlayer.observeBottomBarDisabled().subscribe { bottomBarView?.let { hideViewDisabled(it) } },
        discoveryPlayer.observeDurationText().subscribe { durationLabel?.text = it },
        discoveryPlayer.observeAdPositionText().subscribe { adPositionLabel?.text = it },
        discoveryPlayer.observeAdCountdownText().subscribe { adCountdownLabel?.text = it },
        discoveryPlayer.observeTimeLabelCount().subscribe { updateVolumeLabel(it) },
        discoveryPlayer.observePositionLabelCount().subscribe { updateBufferLabel(it) },
        discoveryPlayer.observePlaybackStarted().subscribe { showContentControls() },
        discoveryPlayer.observePlaybackPaused().subscribe { showAdControls() },
        discoveryPlayer.observePlaybackStateChanged()
            .filter { discoveryPlayer.isPrepared() }
            .subscribe {
                // Runs only while isPrepared() is true. When playWhenReady is true, playPauseView
                // is shown; otherwise adPlayPauseView is shown. Either way the loading view is
                // hidden.
                if (discoveryPlayer.isPlayWhenReady()) {
                    showContentControls()
                } else {
                    showAdControls()
                }
            },
        discoveryPlayer.observePlaybackResumed().subscribe { showContentControls() },
        discoveryPlayer.observeDuration().subscribe {
            // Stored so the marker listener can use it, and passed to the time bar for drawing.
            currentDurationMs = it
            timeBar?.setDuration(it)
        },
        discoveryPlayer.observeControlsLocked().subscribe { controlsLocked = it },
        discoveryPlayer.observePosition().subscribe { timeBar?.setPosition(it) },
        discoveryPlayer.observeBufferedPosition().subscribe { timeBar?.setBufferedPosition(it) },
        discoveryPlayer.observeLockRequested().subscribe {
            // Sets the lock and hides both play/pause buttons. They stay hidden until
            // observeControlsLocked emits false.
            controlsLocked = true
            hidePlayPauseButtons()
        },
        discoveryPlayer.observeAdBreaks().subscribe { applyAdGroups(it) },
        discoveryPlayer.observeAdState().subscribe { state ->
            when (state) {
                // Loading turns the spinner on and hides the buttons. Loaded turns it off and
                // shows one play/pause button. All other states are ignored.
                AdState.Loading -> showControlsAfterAd()
                AdState.Loaded -> hideControlsAfterAd()
                else -> Unit
            }
        },
    )

    /**
     * Releases resources held by this presenter.
     */
    fun release() {
        // Disposing first stops any handler from running while the rest is torn down.
        disposables.dispose()
        // The listener may already have removed itself after computing the marker. Setting the
        // reference to null keeps a later call from reaching it.
        adMarkerLayoutListener?.let { timeBar?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        adMarkerLayoutListener = null
        controlsController.restoreViews()
        timeBarController.clearDisposables()
        overlayViewCoordinator.release()
    }

    /**
     * Resets overlay visibility to its default configuration.
     */
    fun resetOverlayState() {
        // Also runs on every reset event through resetAdState. Both controllers get their views
        // back and the coordinator resets its overlays.
        controlsController.restoreViews()
        timeBarController.restoreViews()
        overlayViewCoordinator.resetOverlays()
    }

    /** Applies the external lock state to ad control visibility. */
    fun setControlsEnabled(enabled: Boolean) {
        // Only delegates to the coordinator and does not touch controlsLocked.
        overlayViewCoordinator.setControlsEnabled(enabled)
    }

    /**
     * Seeking is re-enabled and content colors are applied. Mute and bottom bar visibility hidden
     * by onAdStarted are not restored here.
     */
    private fun onContentStarted() {
        adActive = false
        timeBar?.isEnabled = true
        timeBar?.isFocusable = true
        applyContentTimeBarColors()
    }

    private fun onAdStarted() {
        adActive = true
        hideAllControls()
        applyAdTimeBarColors()
    }

    /**
     * The time bar stays visible but is disabled and cannot take focus, so it cannot be scrubbed
     * during an ad.
     */
    private fun hideAllControls() {
        muteButtonView?.isVisible = false
        bottomBarView?.isVisible = false
        timeBar?.isEnabled = false
        timeBar?.isFocusable = false
    }

    /**
     * Does nothing while locked. Otherwise it shows the content play/pause button and hides the ad
     * one and the loading view.
     */
    private fun showContentControls() {
        if (controlsLocked) return
        showOnlyView(playPauseView, adPlayPauseView, loadingIndicator)
    }

    private fun showAdControls() {
        if (controlsLocked) return
        showOnlyView(adPlayPauseView, playPauseView, loadingIndicator)
    }

    /**
     * Only alpha and clickability change. Visibility stays as it is.
     */
    private fun showViewEnabled(view: View?) {
        view?.apply {
            alpha = 1f
            isClickable = true
        }
    }

    /**
     * The view stays visible at 30% opacity but ignores clicks.
     */
    private fun hideViewDisabled(view: View?) {
        view?.apply {
            alpha = 0.3f
            isClickable = false
        }
    }

    /**
     * Hiding runs before showing, so a view passed both ways ends up visible. Focus moves to the
     * shown view.
     */
    private fun showOnlyView(viewToShow: View?, vararg viewsToHide: View?) {
        viewsToHide.forEach { it?.isVisible = false }
        viewToShow?.apply {
            isVisible = true
            requestFocus()
        }
    }

    private fun hidePlayPauseButtons() {
        adPlayPauseView?.isVisible = false
        playPauseView?.isVisible = false
    }

    /**
     * Runs after setControlsVisible(false) has shown a play/pause button, and hides both buttons
     * again while locked.
     */
    private fun refreshDefaultControls() {
        if (controlsLocked) {
            hidePlayPauseButtons()
        }
    }

    /**
     * Runs after setControlsVisible(false) and hides the mute button and bottom bar again while an
     * ad is active.
     */
    private fun refreshAdControls() {
        if (adActive) {
            hideAllControls()
        }
    }

    /**
     * The view is visible on tablets, or when the second_screen_enabled resource is true. A null
     * view is ignored.
     */
    private fun updateViewVisibility(view: View?) {
        if (view != null) {
            view.isVisible = isTabletLayout() || view.resources.getBoolean(
                ColorIds.second_screen_enabled
            )
        }
    }

    /**
     * Example: with a threshold of 10, a count of 9 hides the label, and 25 shows it with text
     * formatted from 25.
     */
    private fun updateVolumeLabel(volume: Int) {
        if (volume < countdownThreshold) {
            timeLabel?.isVisible = false
        } else {
            timeLabel?.isVisible = true
            timeLabel?.let {
                it.text = it.context.getString(StringIds.number_of_viewers, volume)
            }
        }
    }

    /**
     * Follows the same rule as updateVolumeLabel, but uses positionLabel.
     */
    private fun updateBufferLabel(count: Int) {
        if (count < countdownThreshold) {
            positionLabel?.isVisible = false
        } else {
            positionLabel?.isVisible = true
            positionLabel?.let {
                it.text = it.context.getString(StringIds.number_of_viewers, count)
            }
        }
    }

    /**
     * A color is applied only when getColorOrNull returns a value. Otherwise that part of the bar
     * keeps its previous color.
     */
    private fun applyAdTimeBarColors() {
        val timeBar = timeBar ?: return
        val context = timeBar.context
        context.getColorOrNull(TimeBarColorIds.ad_time_bar_color_played)?.let {
            timeBar.setPlayedColor(it)
        }
        context.getColorOrNull(
            TimeBarColorIds.ad_time_bar_color_buffered
        )?.let { timeBar.setBufferedColor(it) }
        context.getColorOrNull(
            TimeBarColorIds.ad_time_bar_color_unplayed
        )?.let { timeBar.setUnplayedColor(it) }
        context.getColorOrNull(
            TimeBarColorIds.ad_time_bar_color_scrubber
        )?.let { timeBar.setScrubberColor(it) }
    }

    /**
     * Same steps as applyAdTimeBarColors, but with the content color ids, so leaving an ad
     * restores these colors.
     */
    private fun applyContentTimeBarColors() {
        val timeBar = timeBar ?: return
        val context = timeBar.context
        context.getColorOrNull(TimeBarColorIds.time_bar_color_played)?.let {
            timeBar.setPlayedColor(it)
        }
        context.getColorOrNull(
            TimeBarColorIds.time_bar_color_buffered
        )?.let { timeBar.setBufferedColor(it) }
        context.getColorOrNull(
            TimeBarColorIds.time_bar_color_unplayed
        )?.let { timeBar.setUnplayedColor(it) }
        context.getColorOrNull(TimeBarColorIds.time_bar_color_scrubber)
            ?.let { timeBar.setScrubberColor(it) }
    }

    /**
     * Order matters: setControlsVisible(false) shows one play/pause button from isPlaying, then
     * the two refresh calls hide controls again for an active ad or a lock.
     */
    private fun hideControls() {
        setControlsVisible(false)
        refreshAdControls()
        refreshDefaultControls()
    }

    private fun hideControlsAfterAd() {
        setControlsVisible(false)
    }

    private fun showControls() {
        setControlsVisible(true)
    }

    private fun showControlsAfterAd() {
        setControlsVisible(true)
    }

    /**
     * When visible, the spinner shows and its drawable animates. This happens only if the view is
     * an ImageView whose drawable is Animatable.
     */
    private fun updatePlayPauseAnimation(isPlaying: Boolean) {
        loadingIndicator?.isVisible = isPlaying
        ((loadingIndicator as? ImageView)?.drawable as? Animatable)?.run {
            if (isPlaying) start() else stop()
        }
    }

    /**
     * Passing null arrays with a count of 0 clears the markers drawn on the time bar. Visibility
     * then goes back to the loading state.
     */
    private fun resetAdState() {
        resetOverlayState()
        timeBar?.setAdGroupTimesMs(null, null, 0)
        setControlsVisible(true)
    }

    /**
     * Example: ranges lasting 30000 and 15000 ms give 45000, which is stored in
     * lastKnownPositionMs and logged.
     */
    private fun applyAdGroups(paddedTimesMs: List<TimeRange>) {
        val totalAdsDuration = paddedTimesMs
            .map { it.duration }
            .sum()

        playerTimeConversionUtil.lastKnownPositionMs = totalAdsDuration
        DiscoLogger.instance.logVerbose("totalAdsDuration: ${playerTimeConversionUtil.lastKnownPositionMs}")

        timeBar?.let { timeBar ->
            timeBar.context.getColorOrNull(TimeBarColorIds.ad_marker_color)?.let {
                timeBar.setAdMarkerColor(it)
            }
        }

        // The start times are kept for the marker listener. The bar gets a BooleanArray of the
        // same length with every entry false.
        adGroupTimesMs = paddedTimesMs.toStartTimes()
        timeBar?.setAdGroupTimesMs(
            adGroupTimesMs, BooleanArray(adGroupTimesMs.size), adGroupTimesMs.size,
        )
    }

    /**
     * When true, the spinner shows, both play/pause buttons hide and adOverlayRoot hides. When
     * false, the spinner stops, adOverlayRoot shows and exactly one play/pause button shows,
     * chosen by isPlaying().
     */
    private fun setControlsVisible(visible: Boolean) {
        updatePlayPauseAnimation(visible)
        if (visible) {
            hidePlayPauseButtons()
            adOverlayRoot?.isVisible = false
        } else {
            adOverlayRoot?.isVisible = true
            playPauseView?.isVisible = discoveryPlayer.isPlaying()
            adPlayPauseView?.isVisible = !discoveryPlayer.isPlaying()
        }
    }

    private fun isTabletLayout(): Boolean = parent.context.isTablet()

    /**
     * Each mode handler below first hides all controlViews and then shows only its own views.
     */
    private fun showAdPositionUi() {
        controlViews.forEach { it.isVisible = false }
        durationLabel?.isVisible = true
        adPositionLabel?.isVisible = true
    }

    private fun showAdUi() {
        controlViews.forEach { it.isVisible = false }
        fullscreenButton?.isVisible = true
    }

    private fun showSkipState() {
        controlViews.forEach { it.isVisible = false }
        liveIndicatorView?.isVisible = true
    }

    /**
     * The settings button is left out of the mass hide, and updateViewVisibility decides whether
     * it shows.
     */
    private fun showSettingsUi() {
        controlViews.filterNot { it == settingsButton }.forEach { it.isVisible = false }
        adCountdownLabel?.isVisible = true
        updateViewVisibility(settingsButton)
    }

    /**
     * Same as showSettingsUi, but for the captions button.
     */
    private fun showCaptionsUi() {
        controlViews.filterNot { it == captionsButton }.forEach { it.isVisible = false }
        adCountdownLabel?.isVisible = true
        updateViewVisibility(captionsButton)
    }

    /**
     * The inject() delegates above resolve through this instance.
     */
    override fun provideKoin(): Koin {
        return koinInstance
    }

    /**
     * The type T comes from the declared property, and this method does no type check. It returns
     * null when no view under parent has the id.
     */
    private fun <T : View> findViewOrNull(id: Int): T? {
        return parent.findViewById(id)
    }
}
