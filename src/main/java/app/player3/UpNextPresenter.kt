/*
 * Runs the up-next card shown near the end of an item. It listens to streams from the attached
 * player session and decides whether to show the card with the next item's details and countdown,
 * or to dismiss it. It publishes UpNextEvent values and overlay visibility events. attachPlayer
 * must run before any method that reads playerSession, because that lateinit field is set only
 * there. A single dismissType field holds the first reason other than OTHER until a session state
 * change resets it.
 */
package app.player3

import android.view.View
import androidx.lifecycle.z_2
import app.di12.KoinHolder
import app.di12.PlayerScope
import app.logging2.DiscoLogger as PlayerLogger
import app.overlay.OverlayEvent
import app.overlay.OverlayInfo
import app.playback.DisposableUtils
import app.playback.toListOrNull
import app.playback.ResourceHelper
import app.player2.EventSubject
import app.player6.PlayerSession
import app.player2.R2
import app.player3.PlayerCallbacks.NextUpListener
import app.player3.UpNextEvent.DismissType
import app.player5.CastPlayerEvents
import app.state3.LifecycleTracker
import cast2.CastController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs
import overlay.OverlayStateStore
import playermodel.PlayerEventSource as PlayerPlayback
import player.model.PlayerQueue
import player.model.PlayerStateSource
import player.model.PlayerEvent as ModelPlayerEvent

/**
 * koinInstance defaults to the holder's instance, and every lazy dependency below is resolved from
 * the shared playerSession scope.
 */
class UpNextPresenter(
    private val viewStatus: PlaylistItemTracker,
    private val resourcesWrapper: ResourceHelper,
    private val castPlayNextHandler: CastController,
    private val overlayResetEventPublisher: EventSubject<OverlayEvent.ResetEvent>,
    val view: NextUpListener,
    koinInstance: org.koin.core.Koin = KoinHolder.getKoinInstance()
) : PlayerCallbacks {

    /**
     * Gets or creates the scope with the id playerSession, so presenters built from the same Koin
     * instance share that scope and the objects resolved from it.
     */
    private val koinScope: org.koin.core.scope.Scope = koinInstance.getOrCreateScope("playerSession", PlayerScope.scope)
    /**
     * Set only in attachPlayer; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var playerSession: PlayerSession

    /**
     * Each dependency is resolved on first use, so building the presenter does not touch the
     * scope's contents; the event subject is looked up with an UpNextEvent type qualifier.
     */
    private val uiEvents: Lazy<EventSubject<UpNextEvent>> = lazy { koinScope.get<EventSubject<UpNextEvent>>(EventSubject::class, org.koin.core.qualifier.TypeQualifier(UpNextEvent::class), null) }
    private val timeProvider: Lazy<CastPlayerEvents> = lazy { koinScope.g<CastPlayerEvents>(CastPlayerEvents::class, null, null) }
    private val lifecycleProvider: Lazy<LifecycleTracker> = lazy { koinScope.g<LifecycleTracker>(LifecycleTracker::class, null, null) }
    private val overlayState: Lazy<OverlayStateStore> = lazy { koinScope.g<OverlayStateStore>(OverlayStateStore::class, null, null) }
    /**
     * Computed once, on first use, from whatever overlays the store holds at that moment. It is -1
     * when no PLAY_NEXT overlay is registered and is not recomputed if the store changes later.
     */
    private val playNextIndex: Lazy<Int> = lazy {
        overlayState.value.findIdByType(OverlayInfo.OverlayType.PLAY_NEXT) ?: -1
    }
    /**
     * First dismissal reason since the last session state change. dismissWith overwrites it only
     * while it is OTHER, so CLOSE_CLICK followed by COUNTDOWN_END still reports CLOSE_CLICK.
     */
    private var dismissType: DismissType = DismissType.OTHER
    /**
     * Collects the subscriptions made in onPlaybackStarted and attachPlayer.
     */
    private val disposables = CompositeDisposable()

    /**
     * Whenever an overlay reset event arrives, the play-next overlay is posted as hidden.
     */
    override fun onPlaybackStarted() {
        lifecycleProvider.value.attach(view as z_2)
        overlayResetEventPublisher.getObservable().subscribe {
            postOverlayState(false)
        }.let { DisposableUtils.addTo(it, disposables) }
    }

    /**
     * Dismisses only when the current item is not yet flagged. It picks COUNTDOWN_END when a next
     * item exists and END_OF_PLAYLIST otherwise, then flags the item, so repeated calls for the
     * same flagged item skip the dismissal until showUpNext clears the flag.
     */
    override fun onPlaybackStopped() {
        if (!viewStatus.isCurrentItemFlagged(playerSession.getPlaylist())) {
            if (playerSession.hasNextItem()) {
                dismissWith(DismissType.COUNTDOWN_END)
            } else {
                dismissWith(DismissType.END_OF_PLAYLIST)
            }
            viewStatus.flagCurrentItem(playerSession.getPlaylist())
        }
    }

    override fun onPlaybackEnded() {
        disposables.e()
    }

    /**
     * The `as` cast throws ClassCastException if the player is not a PlayerSession; each
     * subscription made below is registered on disposables.
     */
    override fun <V> attachPlayer(player: V) where V : PlayerStateSource, V : PlayerQueue, V : PlayerPlayback {
        playerSession = player as PlayerSession
        // Any session state change resets the remembered reason, so the next dismissal records its
        // own type.
        playerSession.observeSessionStateChanges().subscribe {
            dismissType = DismissType.OTHER
        }.let { DisposableUtils.addTo(it, disposables) }
        // When the next item arrives, the view is told first and then the same dismissal path as a
        // stopped playback runs.
        playerSession.nextItemStream().subscribe {
            view.showNextUp()
            onPlaybackStopped()
        }.let { DisposableUtils.addTo(it, disposables) }
        // For each Boolean from this stream, the tracker is first synced to the current playlist
        // and the value is then passed to onVideoAboutToEnd as the about-to-end flag.
        playerSession.getMuteStream()
            .O(AndroidSchedulers.mainThread())
            .subscribe {
                viewStatus.syncCurrentItem(playerSession.getPlaylist())
                onVideoAboutToEnd(it)
            }.let { DisposableUtils.addTo(it, disposables) }
        // Buffering start hides the card, and buffering end is reported to the view as a next-up
        // timeout.
        playerSession.observeBufferStart().subscribe {
            view.hideNextUp()
        }.let { DisposableUtils.addTo(it, disposables) }
        playerSession.observeBufferEnd().subscribe {
            view.onNextUpTimeout()
        }.let { DisposableUtils.addTo(it, disposables) }
    }

    /**
     * Dismisses as CLOSE_CLICK, asks the cast controller to cancel, turns off play-next on the
     * playlist and flags the current item, which onPlaybackStopped and onVideoAboutToEnd both
     * check.
     */
    override fun release() {
        dismissWith(DismissType.CLOSE_CLICK)
        castPlayNextHandler.sendNextCancel()
        playerSession.getPlaylist().setPlayNextEnabled(false)
        viewStatus.flagCurrentItem(playerSession.getPlaylist())
    }

    /**
     * Asks the cast controller to play next, publishes PlayNextClicked only when a current item
     * exists, then dismisses as PLAY_NEXT_CLICK.
     */
    override fun hideControls() {
        castPlayNextHandler.sendNextPlay()
        val currentItem = playerSession.getCurrentItem()
        if (currentItem != null) {
            uiEvents.value.publish(UpNextEvent.PlayNextClicked(currentItem))
        }
        dismissWith(DismissType.PLAY_NEXT_CLICK)
    }

    /**
     * Alpha is read from dimension resources for the visible and hidden states.
     */
    override fun setControlsVisible(controlsView: View, visible: Boolean) {
        controlsView.alpha = if (visible) {
            resourcesWrapper.getDimension(R2.dimen.alpha_visible)
        } else {
            resourcesWrapper.getDimension(R2.dimen.alpha_hidden)
        }
    }

    private fun getOverlayState(): OverlayStateStore = overlayState.value

    private fun getUiEvents(): EventSubject<UpNextEvent> = uiEvents.value

    private fun getPlayNextIndex(): Int = playNextIndex.value

    /**
     * Example without metadata: position 100_000 and cast position 115_000 give timeToEnd -15_000,
     * so progress is 1000 * -15_000 / 30_000 = -500, and the view receives -500 and 15_000.
     */
    private fun updateProgress() {
        var timeToEndInContentTimeMs = 30_000L

        // When the item metadata has videoAboutToEndMs, the denominator becomes the current
        // position minus that value; otherwise it stays at 30 seconds.
        playerSession.getCurrentItem()?.metadata?.videoAboutToEndMs?.let {
            timeToEndInContentTimeMs = playerSession.getPositionFromApi(true) - it.toLong()
        }

        val timeToEnd = getTimeToEndInContentTimeMs()
        PlayerLogger.logVerbose("timeToEndInContentTimeMs: $timeToEnd - videoAboutToEndTimeMs: $timeToEndInContentTimeMs")
        // Multiplying before dividing in Long keeps precision, so 15_000 over 30_000 gives 500
        // rather than 0.
        val timeBasedOnViewProgress = (1000 * timeToEnd / timeToEndInContentTimeMs).toInt()
        view.updateCountdown(timeBasedOnViewProgress, abs(timeToEnd))
    }

    /**
     * Fills the card from the item at playlist index plus one; nothing is set when that item or
     * its metadata is null.
     */
    private fun updateNextItemInfo() {
        val nextItemInfo = playerSession.getPlaylistItemAt(getNextItemNumber())
        nextItemInfo?.metadata?.run {
            // an empty map is treated like missing episode information
            val extraInfo = if (extraInformation.isEmpty()) null else extraInformation
            // Falls back to an empty string when the map is missing or empty, or when toListOrNull
            // gives null for the two values read with safe Int casts.
            val formattedEpisodeIndexAndTitle = extraInfo?.let { info ->
                toListOrNull(info["SEASON_NUMBER"] as? Int, info["EPISODE_NUMBER"] as? Int)
                    ?.let { (seasonNumber, episodeNumber) ->
                        resourcesWrapper.getString(R2.string.season_episode_format, seasonNumber, episodeNumber)
                    }
            } ?: ""
            view.setNextTitle(title)
            view.setNextSubtitle(subTitle)
            view.setNextExtraInfo(formattedEpisodeIndexAndTitle)
            view.setNextThumbnail(thumbnailUrl)
        }
    }

    /**
     * Publishes visibility on the session's ad state subject, keyed by the cached PLAY_NEXT index,
     * which is -1 if none was registered when first read.
     */
    private fun postOverlayState(visible: Boolean) {
        playerSession.getAdState().publish(
            OverlayEvent.OverlayStateEvent(getPlayNextIndex(), visible)
        )
    }

    /**
     * Shows the overlay, fills in the content and countdown, tells the view, clears the item flag
     * so a later stop can dismiss again, and finally publishes Idle.
     */
    private fun showUpNext() {
        postOverlayState(true)
        updateNextItemInfo()
        updateProgress()
        view.onNextUpAccepted()
        viewStatus.clearCurrentItemFlag(playerSession.getPlaylist())
        getUiEvents().publish(UpNextEvent.Idle)
    }

    /**
     * Hides the overlay only when the store's current overlay is PLAY_NEXT. The view is always
     * dismissed, and ViewDismissed carries the remembered reason, which may differ from type.
     */
    private fun dismissWith(type: UpNextEvent.DismissType) {
        val currentOverlay = getOverlayState().getCurrentOverlay()
        if (currentOverlay?.getOverlayType() == OverlayInfo.OverlayType.PLAY_NEXT) {
            postOverlayState(false)
        }
        view.dismiss()
        if (dismissType == UpNextEvent.DismissType.OTHER) {
            dismissType = type
        }
        getUiEvents().publish(UpNextEvent.ViewDismissed(dismissType))
    }

    /**
     * Returns the session's API position minus the cast player position; the result is negative
     * when the cast position is ahead.
     */
    private fun getTimeToEndInContentTimeMs(): Long {
        val currentVideoPositionInContentMs = playerSession.getPositionFromApi(true)
        val lastOpportunityToPlayInCastPlayback = timeProvider.value.getPlayerPosition()
        PlayerLogger.logVerbose("getTimeToEndInContentTimeMs: $currentVideoPositionInContentMs - $lastOpportunityToPlayInCastPlayback")
        return currentVideoPositionInContentMs - lastOpportunityToPlayInCastPlayback
    }

    /**
     * Checks in order. A flagged item dismisses as CLOSE_CLICK. An about-to-end signal with
     * auto-advance allowed shows the card, unless there is no next item or an overlay is already
     * visible; both of those cases dismiss as END_OF_PLAYLIST. Every other case only publishes
     * ViewDismissed(OTHER), without touching the view or dismissType.
     */
    private fun onVideoAboutToEnd(aboutToEnd: Boolean) {
        when {
            viewStatus.isCurrentItemFlagged(playerSession.getPlaylist()) -> dismissWith(UpNextEvent.DismissType.CLOSE_CLICK)

            aboutToEnd && shouldAutoAdvance() -> when {
                !playerSession.hasNextItem() || getOverlayState().isOverlayVisible() -> dismissWith(UpNextEvent.DismissType.END_OF_PLAYLIST)

                else -> showUpNext()
            }

            else -> getUiEvents().publish(
                UpNextEvent.ViewDismissed(UpNextEvent.DismissType.OTHER)
            )
        }
    }

    /**
     * When not connected, the result is true only if the player state value is SourceChanged. When
     * connected, the controller's hasActiveSession decides.
     */
    private fun shouldAutoAdvance(): Boolean {
        val isCastSessionConnected = castPlayNextHandler.isConnected()
        val hasCastPlaybackStarted = !isCastSessionConnected && playerSession.getPlayerStateValue() is ModelPlayerEvent.SourceChanged
        return when {
            !isCastSessionConnected -> hasCastPlaybackStarted
            else -> castPlayNextHandler.hasActiveSession()
        }
    }

    /**
     * updateNextItemInfo handles a null item at this index.
     */
    private fun getNextItemNumber(): Int = playerSession.getPlaylistIndex() + 1
}
