/*
 * Turns ad events from a shared player-session scope into overlay show, hide and data messages on
 * the player's adState and adBreakState subjects, and tracks whether the ad player or the video
 * player is active. bindPluginManager must be called first. It attaches the client and server ad
 * plugins, then subscribes to ad events, overlay clicks and overlay resets. All of those
 * subscriptions live in one CompositeDisposable that dispose releases. Each ad event goes to the
 * plugin manager, if one is set, and is then routed by handleAdEvent to overlay handling, pause-ad
 * creative posting or player switching.
 */
package app.ads.overlay2

import android.content.Context
import app.ads2.AdCreative
import app.ads.overlay3.AdOverlayState
import app.ads.overlay3.CastPositionTracker
import app.di12.KoinHolder
import app.di12.KoinProvider
import app.di12.PlayerScope
import app.logging2.DiscoLogger as PlayerLogger
import app.overlay.OverlayEvent
import app.overlay.OverlayInfo
import app.player2.EventSubject
import app.player6.PlayerSession
import app.player5.AdPluginController
import app.playback.addTo
import io.reactivex.disposables.CompositeDisposable
import selnolin.PluginManager as AdPluginManager
import org.koin.core.Koin
import overlay.OverlayStateStore
import org.koin.core.qualifier.TypeQualifier
import ads.AdContent
import ads.AdEvent
import java.util.concurrent.TimeUnit

class AdOverlayPresenter(
    private val context: Context,
    private val view: AdPluginController,
    private val discoveryPlayer: PlayerSession,
    private val extraOverlayRegistry: OverlayStateStore,
    private val overlayResetEventPublisher: EventSubject<OverlayEvent.ResetEvent>,
    override val koinInstance: Koin = KoinHolder.getOrInitKoin(context)
) : KoinProvider {


    enum class PlayerType { VIDEO_PLAYER, AD_PLAYER }

    private var pluginManager: AdPluginManager? = null
    private var listener: Listener? = null
    /**
     * Starts as VIDEO_PLAYER. It becomes AD_PLAYER when a client ad plugin is attached, and
     * setCurrentPlayer changes it on ad start and resume events.
     */
    private var currentPlayer: PlayerType = PlayerType.VIDEO_PLAYER

    private val disposables = CompositeDisposable()
    /**
     * All three scopes are requested under the same "playerSession" id, so the publishers and the
     * tracker below resolve from one shared session scope.
     */
    private val adEventScope = getKoin().getOrCreateScope("playerSession", PlayerScope.scope)
    private val overlayClickScope = getKoin().getOrCreateScope("playerSession", PlayerScope.scope)
    private val adTrackerScope = getKoin().getOrCreateScope("playerSession", PlayerScope.scope)

    /**
     * The TypeQualifier picks this EventSubject binding apart from other EventSubject bindings in
     * the same scope.
     */
    private val adEventPublisher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { adEventScope.get<EventSubject<AdEvent>>(TypeQualifier(AdEvent::class)) }
    private val overlayClickPublisher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { overlayClickScope.get<EventSubject<OverlayEvent.EmptyEvent>>(TypeQualifier(OverlayEvent.EmptyEvent::class)) }
    private val adTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { adTrackerScope.get<CastPositionTracker>() }
    private val playlist = discoveryPlayer.getPlaylist()

    /**
     * These ids are cached on first access. pauseAdOverlayId below is instead looked up in the
     * store on every read.
     */
    private val serverSideOverlayId by lazy { getOverlayId(OverlayInfo.OverlayType.SERVER_SIDE_AD) }
    private val serverSideCastOverlayId by lazy { getOverlayId(OverlayInfo.OverlayType.SERVER_SIDE_AD_CAST) }
    private val interactiveOverlayId by lazy { getOverlayId(OverlayInfo.OverlayType.INTERACTIVE_AD) }

    /**
     * Evaluated on each read, so it follows the current casting state. For example, while casting,
     * hideCurrentOverlay targets the SERVER_SIDE_AD_CAST overlay.
     */
    private val currentOverlayId: Int
        get() =
            if (discoveryPlayer.isCasting()) serverSideCastOverlayId else serverSideOverlayId
    private val pauseAdOverlayId get() = getOverlayId(OverlayInfo.OverlayType.PAUSE_AD)

    fun isVideoPlayerActive() = currentPlayer == PlayerType.VIDEO_PLAYER
/**
 * CompositeDisposable also disposes any subscription added after this call right away.
 */
fun dispose() {
        disposables.dispose()
    }

    fun hideAllOverlays() {
        hideCurrentOverlay()
        hideInteractiveOverlay()
    }

    interface Listener {
        fun onPlayerTypeChanged(playerType: PlayerType)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun hideServerSideOverlay() = hideOverlay(serverSideOverlayId)

    fun hideServerSideCastOverlay() = hideOverlay(serverSideCastOverlayId)

    /**
     * The manager is stored before the plugins are attached, because both attach methods read it.
     * Calling this twice adds a second set of subscriptions.
     */
    fun bindPluginManager(pluginManager: AdPluginManager) {
        this.pluginManager = pluginManager
        attachClientAdPlugin()
        attachServerAdPlugin()
        subscribeToAdEvents()
        overlayResetEventPublisher.getObservable().subscribe(::onOverlayReset)
            .addTo(disposables)
    }

    private fun onOverlayReset(event: OverlayEvent.ResetEvent) {
        hideAllOverlays()
    }

    private fun hideCurrentOverlay() {
        hideOverlay(currentOverlayId)
    }

    private fun hideInteractiveOverlay() {
        hideOverlay(interactiveOverlayId)
    }

    /**
     * The local val shadows the parameter. The interactive overlay is shown even for non-DalteRen
     * content.
     */
    private fun showDalteRenOverlay(adPlaybackInfo: AdEvent.AdBreakEvent) {

        // Content that is not an DalteRen still shows the overlay, with null provider and
        // creative.
        val adPlaybackInfo = AdOverlayState.AdStartOverlayData(
            dalteRenProvider = getAdPlaybackInfo(adPlaybackInfo)?.provider,
            dalteRenCreative = getAdPlaybackInfo(adPlaybackInfo)?.creative,
        )

        showOverlay(interactiveOverlayId, adPlaybackInfo)
    }

    /**
     * Used for non-interactive breaks. The DalteRen content supplies the timer's end time and
     * click-through URL.
     */
    private fun showAdOverlayWithTimer(adPlaybackInfo: AdEvent.AdBreakEvent) {
        // Nothing is shown unless the content is an DalteRen.
        getAdPlaybackInfo(adPlaybackInfo)?.apply {
            val adPlaybackInfo = AdOverlayState.AdStartOverlayData(
                adEndTimeMs = adEndTimeMs,
                clickThroughUrl = clickThroughUrl,
            )
            showOverlay(currentOverlayId, adPlaybackInfo)
        }
    }

    private fun subscribeToAdEvents() {
        adEventPublisher.getObservable()
            .subscribe(::forwardAdEvent)
            .addTo(disposables)
        // throttleFirst keeps the first click and drops any clicks in the following 1000 ms, so a
        // double tap publishes one OverlayClickAdEvent.
        overlayClickPublisher.getObservable()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(::onAdOverlayClick)
            .addTo(disposables)
    }

    private fun forwardAdEvent(event: AdEvent) {
        pluginManager?.onAdState(event)
        handleAdEvent(event)
    }

    /**
     * Republishing the click as an ad event sends it back through forwardAdEvent to the plugin
     * manager and handleAdEvent.
     */
    private fun onAdOverlayClick(e: OverlayEvent.EmptyEvent) {
        adEventPublisher.publish(AdEvent.OverlayClickAdEvent())
        pluginManager?.hideDialogs()
    }

    /**
     * Data changes are published on adBreakState, while visibility changes go through adState in
     * postOverlayVisibility.
     */
    private fun postOverlayEvent(overlayId: Int, event: OverlayEvent.OverlayData) {
        discoveryPlayer.adBreakState.publish(
            OverlayEvent.OverlayDataChangeEvent(
                index = overlayId,
                data = event
            )
        )
    }

    private fun postOverlayVisibility(index: Int, visible: Boolean, data: OverlayEvent.OverlayData?) {
        discoveryPlayer.adState.publish(OverlayEvent.OverlayStateEvent(index, visible, data))
    }

    private fun updateViewStates(event: AdEvent) {
        when (event) {
            is AdEvent.AdPlayerStartedEvent -> setCurrentPlayer(PlayerType.AD_PLAYER)
            is AdEvent.AdPlaybackResumedEvent -> setCurrentPlayer(PlayerType.VIDEO_PLAYER)
            else -> PlayerLogger.instance.logVerbose("updateViewStates unhandled $event")
        }
    }

    private fun handleAdStateChange(event: AdEvent) {
        when (event) {
            is AdEvent.AdBreakEvent -> {
                if (event.isInteractive) showDalteRenOverlay(event)
                else showAdOverlayWithTimer(event)
            }

            is AdEvent.AdPlaybackResumedEvent -> {
                // Hides the store's current overlay only if it is the interactive overlay or the
                // server-side overlay for the current casting state. No current overlay, or any
                // other overlay, means nothing is posted.
                extraOverlayRegistry.getCurrentOverlay()?.index?.let { overlay ->
                    overlay.takeIf { overlay -> overlay == interactiveOverlayId || overlay == currentOverlayId }
                }?.let {
                    hideOverlay(it)
                }
            }

            is AdEvent.AdSkipEvent, is AdEvent.AdCompletedEvent -> {
                // This posts visible=true carrying HiddenAdOverlayState data, not a visible=false
                // post.
                showOverlay(currentOverlayId, AdOverlayState.HiddenAdOverlayState)
            }

            else -> Unit
        }
    }

    private fun setCurrentPlayer(playerType: PlayerType) {
        currentPlayer = playerType
        // The listener is notified before the view plugin is released or reset.
        listener?.onPlayerTypeChanged(playerType)

        when (playerType) {
            PlayerType.VIDEO_PLAYER -> view.releaseAdPlugin()
            PlayerType.AD_PLAYER -> view.resetAdState()
            else -> Unit
        }
    }

    /**
     * Returns null when there is no manager or no client plugin. When a client plugin is present,
     * the ad player is marked active without notifying the listener.
     */
    private fun attachClientAdPlugin() = pluginManager?.clientAdPlugin?.let {
        view.setClientAdPlugin(it)
        currentPlayer = PlayerType.AD_PLAYER
    }

    /**
     * The playback URL provider is given to both the playlist and the position tracker. Reading
     * adTracker here triggers its lazy scope lookup.
     */
    private fun attachServerAdPlugin() = pluginManager?.findPlaybackUrlProvider()?.let { plugin ->
        playlist.setAdTechPlugin(plugin)
        adTracker.setConverter(plugin)
    }

    private fun hideOverlay(overlayId: Int, data: OverlayEvent.OverlayData? = null) =
        postOverlayVisibility(index = overlayId, visible = false, data = data)

    private fun showOverlay(overlayId: Int, data: OverlayEvent.OverlayData) =
        postOverlayVisibility(index = overlayId, visible = true, data = data)

    /**
     * Pause-ad creatives are sent as data changes to the PAUSE_AD overlay rather than as
     * visibility changes.
     */
    private fun sendPauseAdEvent(event: AdEvent.AdCreativeEvent) =
        postOverlayEvent(pauseAdOverlayId, AdCreative(event.creative))

    private fun getAdPlaybackInfo(event: AdEvent.AdBreakEvent) =
        event.adContent as? AdContent.Interactive.DalteRen

    /**
     * Returns -1 when the store has no overlay of that type. Later posts for that type then carry
     * index -1.
     */
    private fun getOverlayId(type: OverlayInfo.OverlayType): Int =
        extraOverlayRegistry.findIdByType(type) ?: -1

    private fun handleAdEvent(event: AdEvent) {
        PlayerLogger.instance.logVerbose("handleAdEvent $event")
        // Branch order matters. An event flagged isOverlayRelated never reaches the creative or
        // player-switch branches, even if it is also an AdCreativeEvent or a start or resume
        // event.
        when {
            event.isOverlayRelated -> handleAdStateChange(event)
            event is AdEvent.AdCreativeEvent -> sendPauseAdEvent(event)
            else -> updateViewStates(event)
        }
    }

}
