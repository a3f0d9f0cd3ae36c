/*
 * Binds a player overlay layout to a PlayerSession and several injected overlay helpers, wiring
 * view lookups, cast-button setup and Rx subscriptions that push titles, fullscreen state and ad
 * markers into the views. bind must run first, because every cached view lookup goes through the
 * parent it stores. The cast-connection flag can arrive before or after bind, and both paths
 * decide whether the cast button appears. clearDisposables tears down the subscriptions, the
 * helpers and the casting handler, while pauseAll clears only two of the helpers.
 */
package app.ads.overlay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.mediarouter.app.MediaRouteButton
import app.playback.addTo as disposedBy
import app.platform.isTelevision
import app.discovery.overlay.DalteRenOverlay
import app.discovery.overlay.PlayNextOverlay
import app.discovery.overlay.ServerSideAdOverlay
import app.di12.KoinHolder
import app.di12.KoinProvider
import app.logging2.DiscoLogger
import app.player2.Ids
import app.player2.LayoutIds
import app.player6.PlayerSession
import app.nortazo.TrackSelectionFactory
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.Koin
import org.koin.core.component.inject
import player.model.PlaybackAction

class CastControlsPresenter(
    private val discoveryPlayer: PlayerSession,
    private val trackSelectionViewProvider: TrackSelectionFactory,
    private val castViewEventHandlerFactory: CastingOverlay.Factory,
    override val koinInstance: Koin = KoinHolder.getKoinInstance()
) : KoinProvider {
    /**
     * Null means no connection state has arrived yet, so bind reveals the cast button only when
     * this is explicitly false.
     */
    private var isCastConnected: Boolean? = null
    /**
     * Created only off television, which is why teardown checks isInitialized before releasing it.
     */
    private lateinit var castViewEventHandler: CastingOverlay
    private lateinit var parent: ViewGroup
    /**
     * Each lazy lookup runs once, on first read, and keeps its result, including null, so a view
     * must already be in the tree when it is first read.
     */
    private val containerView: View? by lazy { findView<View>(Ids.containerView) }
    private val toggleButton: ToggleButton? by lazy { findView<ToggleButton>(Ids.toggleButton) }
    private val overlayView: View? by lazy { findView<View>(Ids.overlayView) }
    private val shuffleButton: ToggleButton? by lazy { findView<ToggleButton>(Ids.shuffleButton) }
    private val bottomBarView: View? by lazy { findView<View>(Ids.bottomBarView) }
    private val volumeContainer: View? by lazy { findView<View>(Ids.volumeContainer) }
    /**
     * This must not be read before inflateCastButton adds the button, or the cached value stays
     * null.
     */
    private val castButton: MediaRouteButton? by lazy { findView<MediaRouteButton>(Ids.castButton) }
    private val titleView: TextView? by lazy { findView<TextView>(Ids.titleView) }
    private val subTitleView: TextView? by lazy { findView<TextView>(Ids.subTitleView) }
    private val seasonEpisodeView: TextView? by lazy { findView<TextView>(Ids.seasonEpisodeView) }
    private val infoView: View? by lazy { findView<View>(Ids.infoView) }
    private val engine: DalteRenOverlay by inject()
    private val trackSelection: ServerSideAdOverlay by inject()
    private val posterView: ImageView? by lazy { findView<ImageView>(Ids.posterView) }
    private val castController: PlayNextOverlay by inject()
    private val backButton: View? by lazy { findView<View>(Ids.backButton) }
    private val forwardButton: View? by lazy { findView<View>(Ids.forwardButton) }
    private val rewindButton: View? by lazy { findView<View>(Ids.rewindButton) }
    private val adMarkerView: View? by lazy { findView<View>(Ids.adMarkerView) }
    private val fullscreenView: View? by lazy { findView<View>(Ids.fullscreenView) }
    /**
     * Built once on first read, after bind, so any view missing at that moment never joins the
     * list.
     */
    val overlayViewList: List<View> by lazy {
        listOfNotNull(
            titleView,
            subTitleView,
            seasonEpisodeView,
            posterView,
            infoView,
            backButton,
            forwardButton,
            rewindButton,
            adMarkerView,
            fullscreenView,
            castButton
        )
    }

    private val disposables = CompositeDisposable()

    /**
     * Reading this before bind throws, because parent is lateinit.
     */
    private fun <T : View> findView(id: Int): T? = parent.findViewById(id)

    /**
     * CompositeDisposable.clear disposes the current subscriptions but keeps the container usable,
     * so a later bind can subscribe again.
     */
    fun clearDisposables() {
        disposables.clear()
        trackSelection.clearDisposables()
        engine.clearDisposables()
        castController.clearDisposables()
        discoveryPlayer.releaseViews()
        if (::castViewEventHandler.isInitialized) {
            castViewEventHandler.release()
        }
    }

    /**
     * Leaves this class's own subscriptions and castController untouched.
     */
    fun pauseAll() {
        trackSelection.clearDisposables()
        engine.clearDisposables()
    }

    /**
     * Hides the non-playback controls; before bind there are none.
     */
    fun hideControls() {
        if (::parent.isInitialized) overlayViewList.forEach { it.visibility = View.GONE }
    }

    fun setCastConnected(connected: Boolean) {
        isCastConnected = connected
        // Connecting never hides the button here. Disconnecting before bind only records the flag,
        // and bind applies it later.
        if (!connected && ::parent.isInitialized && !parent.context.isTelevision()) {
            castButton?.visibility = View.VISIBLE
        }
    }

    fun bind(parentView: ViewGroup) {
        // Set first, because every lazy view lookup below reads parent.
        this.parent = parentView
        val isTelevision = parentView.context.isTelevision()
        if (!isTelevision) {
            castViewEventHandler = castViewEventHandlerFactory.create(parentView).also { it.initialize() }
        }
        with(discoveryPlayer) {
            trackSelectionViewProvider.setViews(
                parentView,
                overlayView,
                shuffleButton,
                volumeContainer,
                bottomBarView
            )

            initControls()

            // Each emission from the track selection view re-shows the player's controller if a
            // player view exists.
            observeTrackSelectionView().subscribe { getPlayerView()?.showController() }.disposedBy(disposables)

            if (attributes.hasOverlayContainer()) {
                attachOverlayContainer(parentView)
            }

            if (!isTelevision) {
                fullscreenModeObservable.subscribe { fullscreenMode ->
                    updateControlsForMode(fullscreenMode)
                }.disposedBy(disposables)

                // The cast button exists only after this inflation, so the visibility check below
                // has to follow it.
                parentView.context.inflateCastButton()

                // Covers a disconnect reported before bind, when setCastConnected could not yet
                // touch the view.
                if (isCastConnected == false) {
                    castButton?.visibility = View.VISIBLE
                }
            }

            titleObservable.subscribe { titleView?.text = it }.disposedBy(disposables)

            subtitleObservable.subscribe { subTitleView?.text = it }.disposedBy(disposables)

            seasonEpisodeInfoObservable.subscribe { seasonEpisodeView?.text = it }.disposedBy(disposables)

            adMarkerPosObservable.subscribe { updateAdMarker(it) }.disposedBy(disposables)

            // castController gets a separate, freshly built list that includes the shuffle button
            // and bottom bar and leaves out the seek, ad-marker, fullscreen and cast views.
            castController.attachViews(overlayViews)

            trackSelection.attachViews(overlayViewList)

            engine.attachViews(overlayViewList)
        }
    }

    /**
     * A getter, so the lookups are re-listed on every read, unlike the cached overlayViewList.
     */
    private val overlayViews
        get() = listOfNotNull(
            titleView,
            subTitleView,
            seasonEpisodeView,
            shuffleButton,
            posterView,
            infoView,
            backButton,
            bottomBarView
        )

    private fun updateControlsForMode(fullscreenMode: PlaybackAction) {
        toggleButton?.isChecked = fullscreenMode is PlaybackAction.Resume
        // For example, Resume with neither attribute set hides the container, and Pause shows it.
        containerView?.visibility = if (discoveryPlayer.attributes.isContainerAlwaysVisible() || fullscreenMode is PlaybackAction.Pause) View.VISIBLE else View.GONE
        titleView?.visibility = if (fullscreenMode is PlaybackAction.Resume) View.VISIBLE else View.GONE
        // Subtitle and season/episode show only in Resume, and only when the session allows
        // metadata in fullscreen. The title needs Resume alone.
        val isResume = discoveryPlayer.attributes.showsMetadataInFullscreen() && fullscreenMode is PlaybackAction.Resume
        subTitleView?.visibility = if (isResume) View.VISIBLE else View.GONE
        seasonEpisodeView?.visibility = if (isResume) View.VISIBLE else View.GONE
    }

    private fun Context.inflateCastButton() {
        // Inflated without a root and then added to the container, so the layout must contain
        // castButtonContainer or addView is called on null.
        LayoutInflater.from(this).inflate(LayoutIds.castButtonLayout, null).also {
            parent.findViewById<FrameLayout>(Ids.castButtonContainer).addView(it)
        }
        castButton?.run(discoveryPlayer::setUpMediaRouteButton)
        // Starts hidden, and only a false connection state reveals it.
        castButton?.visibility = View.GONE
    }

    private fun updateAdMarker(
        adTimeMarker: String
    ) {
        // The marker text goes to the view only as its accessibility description and is also
        // logged.
        adMarkerView?.contentDescription = adTimeMarker
        DiscoLogger.logInfo("", "Get the first ad marker position at: $adTimeMarker")
    }
}
