/*
 * Builds the player's overlay views inside a parent ViewGroup and keeps their visibility in step
 * with player session events. attachToParent must run before the other methods because it fills
 * the lateinit views. It first removes views left by an earlier attach, then inflates and adds new
 * ones, subscribes to the session's streams into one CompositeDisposable, and posts binding of the
 * controls presenters to the handler. The controlsShown flag and the picture-in-picture state in
 * playerState together decide whether the controller and background show, and while playerState is
 * ENABLED they stay hidden. Extra overlays are addressed by their position in the session's layout
 * list, and the registry and overlay events use that same index.
 */
package app.overlay

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ads.overlay.CastControlsPresenter
import app.ads.overlay.PlayerControlsView
import app.ads2.PauseAdOverlayPresenter
import app.contentrating.ContentRatingController
import app.dalteren.DalteRenController
import app.logging2.DiscoLogger as PlayerLogger
import app.player.control.PlayerController
import app.player2.EventSubject
import app.player2.Ids
import app.player2.PlayerColors
import app.player6.PlayerSession
import app.player5.Event as PlayerEvent
import app.platform.findChildOfType
import app.playback.addTo
import app.overlay.OverlayEvent.OverlayDataChangeEvent
import app.overlay.OverlayEvent.OverlayStateEvent
import app.overlay.OverlayEvent.ResetEvent
import overlay.OverlayStateStore
import player.model.FeatureState
import io.reactivex.disposables.CompositeDisposable

class PlayerOverlayController2(
    private val discoveryPlayer: PlayerSession,
    private val handler: Handler,
    private val playerUIButtonListener: PlayerControlsView,
    private val nonPlaybackControlsManager: CastControlsPresenter,
    private val extraOverlayRegistry: OverlayStateStore,
    private val contentRatingOverlayEventHandler: ContentRatingController,
    private val pauseAdOverlayEventHandler: PauseAdOverlayPresenter,
    private val overlayPlayerViewVisibilityManager: OverlayVisibilityController,
    private val overlayResetEventPublisher: EventSubject<ResetEvent>,
    private val interactiveAdsOverlayEventHandler: DalteRenController,
) {

    /**
     * Filled by attachToParent; reading any of these lateinit views before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var backgroundView: FrameLayout
    private lateinit var controllerView: View
    
    private lateinit var loadingViewLayout: View
    
    /**
     * One inflated view for each entry of the session's extraOverlayLayoutIds, in the same order,
     * so a list index is the overlay index used by events and by extraOverlayRegistry.
     */
    private lateinit var extraOverlays: List<View>

    /**
     * Changed only through initReadyToPlay, and read as a filter by several event streams, so it
     * can differ from what the views actually show after a bare hide event.
     */
    private var controlsShown = false

    private val disposables = CompositeDisposable()

    /**
     * Last state from observePipStateChanged; while it is ENABLED the controller, background and
     * extra overlays are kept GONE.
     */
    private var playerState = FeatureState.UNSPECIFIED

    /**
     * Captures the lateinit field lazily; attachToParent replaces this lazy so the child lookup
     * runs again against the new layout instead of returning a view cached from an earlier attach.
     */
    private var loadingViewLazy = lazy { loadingViewLayout.findViewById<View>(Ids.loadingView) }

    
    fun release() {
        // release
        playerUIButtonListener.release()
        nonPlaybackControlsManager.clearDisposables()
        contentRatingOverlayEventHandler.dispose()
        pauseAdOverlayEventHandler.dispose()
        interactiveAdsOverlayEventHandler.dispose()

        // clear, unlike dispose, leaves the composite usable, so a later attachToParent can add
        // new subscriptions to it.
        disposables.clear()
    }

    fun resetOverlays() {
        // Only publishes the event; whatever listens on overlayResetEventPublisher does the
        // resetting.
        overlayResetEventPublisher.publish(ResetEvent)
    }

    fun hideAll() {
        // Unlike hideAllExtraOverlays, this leaves extraOverlayRegistry and the controller and
        // background views untouched.
        extraOverlays.forEach { it.visibility = View.GONE }
        //also hide non playback controls
        
        nonPlaybackControlsManager.hideControls()
    }

    fun setControlsEnabled(enabled: Boolean) {
        nonPlaybackControlsManager.setCastConnected(enabled)
    }

    fun getLoadingView(): View {
        return loadingViewLazy.value
    }

    
    /**
     * Removing earlier views by id and by tag first means attaching again to the same parent
     * replaces the overlay views rather than adding a second set.
     */
    fun attachToParent(parent: ViewGroup) {
        
        parent.findViewById<View>(Ids.backgroundView)?.run { parent.removeView(this) }
        parent.findViewById<View>(Ids.controllerView)?.run { parent.removeView(this) }
        parent.findViewById<View>(Ids.loadingViewLayout)?.run { parent.removeView(this) }
        parent.findViewById<View>(Ids.playerControlsView)?.run { parent.removeView(this) }
        findViewsWithTag(parent, EXTRA_OVERLAY_TAG).forEach { parent.removeView(it) }

        backgroundView = buildBackgroundView(parent)
        controllerView = buildControllerView(parent)
        
        // The loading layout must be assigned before the lazy is rebuilt, and each extra overlay
        // registers itself in extraOverlayRegistry while it is inflated.
        loadingViewLayout = buildLoadingView(parent)
        loadingViewLazy = lazy { loadingViewLayout.findViewById<View>(Ids.loadingView) }
        extraOverlays = buildExtraOverlays(parent)

        // Add order sets drawing order: background at the bottom, then player controls, controller
        // and loading layout, with the extra overlays on top.
        parent.addView(backgroundView)
        parent.addView(buildPlayerControlsView(parent))
        parent.addView(controllerView)
        
        parent.addView(loadingViewLayout)
        extraOverlays.forEach { parent.addView(it) }
        
        // When content resolution starts while controls are shown, they are marked hidden and
        // hidden.
        discoveryPlayer.contentResolveStartEvent
            .filter(::isControlsShownForEvent2)
            .subscribe(::hideControlsOnEvent2)
            .also { it.addTo(disposables) }

        // Playing, playback start, or a state event while isPlaying is true shows the controls;
        // the !controlsShown filter drops repeats until something clears the flag.
        discoveryPlayer.playingEvent
            .mergeWith(discoveryPlayer.playbackStartEvent)
            .mergeWith(discoveryPlayer.playerStateEvent.filter {
                isPlayerPlaying(discoveryPlayer, it)
            })
            .filter(::isNotShowingControls)
            .subscribe(::showControlsOnStart)
            .also { it.addTo(disposables) }

        discoveryPlayer.playbackCompleteEvent
            .subscribe(::onPlaybackCompleted)
            .also { it.addTo(disposables) }

        // Show requests only take effect while controlsShown is true, whereas hide requests always
        // hide the views and leave controlsShown unchanged.
        discoveryPlayer.showControlsEvent
            .filter(::isControlsShownForEvent)
            .subscribe(::showControlsOnEvent)
            .also { it.addTo(disposables) }

        discoveryPlayer.hideControlsEvent
            .subscribe(::hideControlsOnEvent)
            .also { it.addTo(disposables) }

        // Ad overlay state and data events are both routed by their index into extraOverlays.
        discoveryPlayer
            .adStream.subscribe { handleOverlayStateEvent(it) }
            .also { it.addTo(disposables) }

        discoveryPlayer
            .adBreakState.getObservable().subscribe { handleOverlayDataEvent(it) }
            .also { it.addTo(disposables) }

        discoveryPlayer
            .observePipStateChanged().subscribe { handlePipStateEvent(it) }
            .also { it.addTo(disposables) }

        
        contentRatingOverlayEventHandler.subscribeToPlayer()
        pauseAdOverlayEventHandler.subscribe4()
        interactiveAdsOverlayEventHandler.subscribe()

        // Runs on a later turn of the handler's looper, after attachToParent has returned and
        // every view is already in the parent.
        handler.post { postRefreshOverlays(parent) }

    }

    
    private fun onPlaybackCompleted(event: PlayerEvent.EVENT) {
        initReadyToPlay(true)
    }

    private fun isControlsShownForEvent(event: PlayerEvent.EVENT) =
        controlsShown

    private fun showControlsOnEvent(event: PlayerEvent.EVENT) {
        setControlsVisibility(true)
    }

    private fun hideControlsOnEvent(event: PlayerEvent.EVENT) {
        setControlsVisibility(false)
    }

    private fun handleOverlayStateEvent(event: OverlayStateEvent) {
        updateOverlayVisibilityAtIndex(event)
    }

    private fun handleOverlayDataEvent(event: OverlayDataChangeEvent) {
        updateOverlayDataAtIndex(event)
    }

    private fun handlePipStateEvent(event: FeatureState) {
        onPipStateChanged(event)
    }

    private fun isControlsShownForEvent2(event: PlayerEvent.EVENT) =
        controlsShown

    private fun hideControlsOnEvent2(event: PlayerEvent.EVENT) {
        initReadyToPlay(false)
    }

    /**
     * The event itself is ignored; only the session's current isPlaying result counts.
     */
    private fun isPlayerPlaying(discoveryPlayer: PlayerSession, event: PlayerEvent.EVENT): Boolean {
        return discoveryPlayer.isPlaying()
    }

    private fun postRefreshOverlays(parent: ViewGroup) {
        playerUIButtonListener.bind(parent)
        nonPlaybackControlsManager.bind(parent)
    }

    /**
     * Acts when the event changes whether the current overlay is the one shown. Example: current 2
     * with event index 2 enable false gives false != true, so type of 2 is restored; current 2
     * with event 1 enable true gives true != false, so 2 is restored; event 2 enable true gives
     * true == true, nothing. With no current overlay the check can pass, but nothing is restored.
     */
    private fun restoreOverlayVisibilities(
        newState: OverlayStateEvent,
        currentOverlay: OverlayInfo?,
    ) {
        val overlayIndexToBeVisible = newState.index

        if (newState.enable !=
            (currentOverlay != null && currentOverlay.index == overlayIndexToBeVisible)
        ) {
            PlayerLogger.instance.logVerbose(
                "Will restore view visibilities. " +
                    "overlayIndexToBeVisible: $overlayIndexToBeVisible " +
                    "currentVisibleOverlay: ${currentOverlay?.index}",
            )

            if (currentOverlay != null) {
                overlayPlayerViewVisibilityManager.restoreVisibility(currentOverlay.getOverlayType())
            }
        }
    }

    private fun showCurrentExtraOverlay() {
        // Reverses the setOverlayVisible(true) made when PiP was enabled; then only the registry's
        // current overlay is shown again, and only if its index lies inside extraOverlays.
        extraOverlayRegistry.setOverlayVisible(false)

        val newCurrentOverlay = extraOverlayRegistry.getCurrentOverlay()
        newCurrentOverlay?.let {
            extraOverlays.getOrNull(newCurrentOverlay.index)?.run {
                visibility = View.VISIBLE
            }
        }
    }

    private fun hideAllExtraOverlays() {
        // Hides the controller and background without touching controlsShown, so the flag still
        // reflects the state from before PiP.
        setControlsVisibility(false)

        extraOverlayRegistry.setOverlayVisible(true)

        extraOverlays.forEach { overlay ->
            overlay.visibility = View.GONE
        }
    }

    private fun onPipStateChanged(state: FeatureState) {
        // Stored before acting, so the setControlsVisibility call inside hideAllExtraOverlays
        // already sees ENABLED; other states are stored but change no views.
        playerState = state
        when (state) {
            FeatureState.ENABLED -> hideAllExtraOverlays()
            FeatureState.DISABLED -> showCurrentExtraOverlay()
            else -> Unit
        }
    }

    private fun setControlsVisibility(visible: Boolean) {
        val controllerView = controllerView
        val backgroundView = backgroundView
        // In PiP both views go GONE whatever is asked; otherwise both follow visible.
        if (playerState != FeatureState.ENABLED) {
            controllerView.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }

            backgroundView.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            controllerView.visibility = View.GONE
            backgroundView.visibility = View.GONE
        }
    }

    private fun resolveColor(colorRes: Int, context: Context): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    private fun updateOverlayDataAtIndex(event: OverlayDataChangeEvent) {
        val index = event.index
        // Negative indexes are dropped; an index at or past extraOverlays.size throws
        // IndexOutOfBoundsException. The data goes to the PlayerController found in that overlay,
        // if there is one.
        if (index >= 0) {
            PlayerLogger.instance.logVerbose("updateOverlayDataAtIndex: index - $index data - ${event.data}")
            findExtraOverlay(extraOverlays[index])?.handleEvent(event.data)
        }
    }

    private fun setExtraOverlayVisibility(postion: Int, visible: Boolean) {
        // Enabling shows the given overlay and hides the rest, so at most one extra overlay is
        // visible. Example: three overlays, position 1, outside PiP gives GONE, VISIBLE, GONE.
        // Disabling, or enabling during PiP, hides only that overlay.
        if (visible && playerState != FeatureState.ENABLED) {
            
            extraOverlays.forEachIndexed { index, view ->
                view.visibility = if (postion == index) View.VISIBLE else View.GONE
            }
        } else {
            extraOverlays[postion].visibility = View.GONE
        }
    }

    private fun updateOverlayVisibilityAtIndex(event: OverlayStateEvent) {
        val index = event.index

        // negative indexes are ignored
        if (index >= 0) {
            PlayerLogger.instance.logVerbose("updateOverlayVisibilityAtIndex: index - $index enable - ${event.enable}")
            // The current overlay is read before onStateEvent updates the registry, so
            // restoreOverlayVisibilities compares the old current overlay with the new event.
            restoreOverlayVisibilities(event, extraOverlayRegistry.getCurrentOverlay())
            extraOverlayRegistry.onStateEvent(event)
            setExtraOverlayVisibility(index, event.enable)
            // As with data events, an index past the end of extraOverlays throws here.
            findExtraOverlay(extraOverlays[index])?.handleEvent(event.data)
        }
    }

    private fun buildBackgroundView(parent: ViewGroup): FrameLayout {
        return FrameLayout(parent.context).apply {
            
            setBackgroundColor(resolveColor(PlayerColors.BACKGROUND, parent.context))
            id = Ids.backgroundView
        }
    }

    private fun buildPlayerControlsView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(
            discoveryPlayer.attributes.playerControlsLayoutId, parent, false
        ).apply {
            
            id = Ids.playerControlsView
        }
    }

    private fun buildControllerView(
        parent: ViewGroup,
    ): View {
        return LayoutInflater.from(parent.context).inflate(
            discoveryPlayer.attributes.controllerLayoutId, parent, false
        ).apply {
            
            id = Ids.controllerView
        }
    }

    /**
     * Each overlay starts GONE, is tagged so the next attach removes it, gets the player if it
     * holds a PlayerController, and is registered under its list index with its own view id.
     */
    private fun buildExtraOverlays(parent: ViewGroup): List<View> {
        val extraOverlayLayoutRes = discoveryPlayer.attributes.extraOverlayLayoutIds

        return extraOverlayLayoutRes.mapIndexed { index: Int, layoutResId: Int ->
            LayoutInflater.from(parent.context).inflate(layoutResId, parent, false).apply {
                visibility = View.GONE

                
                tag = EXTRA_OVERLAY_TAG

                findExtraOverlay(this)?.attachPlayer(discoveryPlayer)
                extraOverlayRegistry.putOverlay(index, OverlayInfo(index, this.id))
            }
        }
    }

    private fun buildLoadingView(
        parent: ViewGroup,
    ): View {
        return LayoutInflater.from(parent.context).inflate(
            discoveryPlayer.attributes.loadingLayoutId, parent, false
        ).apply {
            
            id = Ids.loadingViewLayout
        }
    }

    private fun findExtraOverlay(view: View): PlayerController? {
        // The view itself if it is a PlayerController, else a matching descendant when it is a
        // ViewGroup, else null.
        return when (view) {
            is PlayerController -> view
            is ViewGroup -> {
                view.findChildOfType(PlayerController::class)
            }

            else -> null
        }
    }

    private fun findViewsWithTag(parent: ViewGroup, tag: String): MutableList<View> {
        val result = mutableListOf<View>()
        // Depth-first over all descendants: matches nested in a child are added before the child
        // itself, and a tagged group's children are searched too.
        for (index in 0 until parent.childCount) {
            val child: View = parent.getChildAt(index)
            if (child is ViewGroup) {
                
                result.addAll(findViewsWithTag(child, tag))
            }
            
            if (child.tag == tag) {
                result.add(child)
            }
        }
        return result
    }

    private fun initReadyToPlay(controlsShown: Boolean) {
        // The only place controlsShown changes, keeping the flag and the controller views in step.
        this.controlsShown = controlsShown
        setControlsVisibility(controlsShown)
    }

    private fun isNotShowingControls(event: PlayerEvent.EVENT) =
        !controlsShown

    private fun showControlsOnStart(event: PlayerEvent.EVENT) {
        // Reached only while controlsShown was false, so each start of play shows the controls
        // once.
        initReadyToPlay(true)
        // The player view's controller shows with them: the controls' time (position, time bar) runs while it shows.
        discoveryPlayer.getPlayerView()?.showController()
    }

    companion object {
        private const val EXTRA_OVERLAY_TAG = "extra_overlay_tag"
    }
}
