/*
 * Shows and hides the content-rating overlay by publishing state requests to the player, driven by
 * player control, ad, content-resolve and reset events. subscribeToPlayer must be called to wire
 * these streams, and dispose drops them along with any pending dismiss timers. The handlers share
 * currentMediaId, overlayShown and adInProgress, so a rating is shown again on a hide-controls
 * event only after the media changes or an ad starts. Each show starts a timer that hides the
 * overlay after the configured timeout, if the rating is still the current overlay.
 */
package app.contentrating

import ads.AdEvent
import app.media.MediaItem as MediaItem2
import app.overlay.OverlayEvent
import app.overlay.OverlayInfo
import app.player2.EventSubject
import app.player6.PlayerSession
import app.player5.Event as PlayerEvent
import app.playback.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import overlay.OverlayStateStore

class ContentRatingController(
    private val discoveryPlayer: PlayerSession,
    private val extraOverlayRegistry: OverlayStateStore,
    private val overlayResetEventPublisher: EventSubject<OverlayEvent.ResetEvent>,
) {
    /**
     * Compared with each resolved item; a different id clears overlayShown so the new item can
     * show its rating.
     */
    private var currentMediaId: String? = null
    /**
     * hideOverlay never clears this, so a dismissed rating is not shown again by hide-controls
     * events for the same item.
     */
    private var overlayShown: Boolean = false
    private var adInProgress: Boolean = false
    private val disposables = CompositeDisposable()
    /**
     * Read once at construction and used as a number of seconds by scheduleDismiss.
     */
    private val dismissTimeout = discoveryPlayer.attributes.contentRatingDismissTimeout()

    /**
     * -1 is the sentinel for no rating overlay registered in the store.
     */
    private fun hasContentRating(): Boolean = getContentRatingId() != -1

    private fun getContentRatingId(): Int = extraOverlayRegistry.findIdByType(OverlayInfo.OverlayType.CONTENT_RATING) ?: -1

    /**
     * False when there is no current overlay, because null never equals the id.
     */
    private fun isExtraOverlayMatchingRating(): Boolean = extraOverlayRegistry.getCurrentOverlay()?.index == getContentRatingId()

    private fun selectMediaItem(e: PlayerEvent.EVENT, mediaItem: MediaItem2) = mediaItem

    /**
     * Nothing happens while any overlay is visible; force lets the rating show even when another
     * overlay is current but hidden.
     */
    private fun showOverlayIfNeeded(force: Boolean) {
        if (!extraOverlayRegistry.isOverlayVisible()) {
            if (extraOverlayRegistry.getCurrentOverlay() == null || force)
                showOverlay()
        }
    }

    private fun updateCurrentMedia(mediaItem: MediaItem2) {
        if (currentMediaId != mediaItem.mediaId) {
            this.overlayShown = false
            currentMediaId = mediaItem.mediaId
        }
    }

    private fun hideOverlay() {
        discoveryPlayer.adState.publish(buildHideRequest())
        discoveryPlayer.adPlaybackState.publish(false)
    }

    /**
     * Several shows start several timers, each of which may hide the overlay on its own.
     */
    private fun showOverlay() {
        overlayShown = true
        discoveryPlayer.adState.publish(buildShowRequest())
        discoveryPlayer.adPlaybackState.publish(true)
        scheduleDismiss()
    }

    fun reset() {
        this.hideOverlay()
    }

    private fun buildHideRequest(): OverlayEvent.OverlayStateEvent = OverlayEvent.OverlayStateEvent(getContentRatingId(), false)

    private fun buildShowRequest(): OverlayEvent.OverlayStateEvent = OverlayEvent.OverlayStateEvent(getContentRatingId(), true)

    /**
     * clear keeps the container usable, so subscribeToPlayer can be called again afterwards.
     */
    fun dispose() {
        disposables.clear()
    }

    fun subscribeToPlayer() {
        // withLatestFrom drops resolve-end events that arrive before mediaItems has emitted
        // anything.
        discoveryPlayer.contentResolveEndEvent.withLatestFrom(discoveryPlayer.mediaItems) { e, data -> selectMediaItem(e, data) }.subscribe(
            { this.onContentResolveEnd(it) },
        ).addTo(disposables)
        discoveryPlayer.hideControlsEvent.filter { hasRatingOnHideControls() }.filter { isOverlayNotShown() }.subscribe(
            { this.onHideControlsEvent(it) },
        ).addTo(disposables)
        // Controls appearing hide the overlay only while the rating is the store's current
        // overlay.
        discoveryPlayer.showControlsEvent.filter { hasRatingOnShowControls() }.filter { matchesRatingOnShowControls() }.subscribe(
            { this.onShowControlsEvent(it) },
        ).addTo(disposables)
        discoveryPlayer.adEventObservable.filter { hasRatingForAdEvent() }.subscribe(
            { this.onAdEvent(it) },
        ).addTo(disposables)
        // Not filtered on rating presence, so every reset publishes a hide request.
        overlayResetEventPublisher.getObservable().subscribe(
            { this.onOverlayResetEvent(it) },
        ).addTo(disposables)
    }

    private fun onContentResolveEnd(media: MediaItem2) {
        updateCurrentMedia(media)
    }

    private fun hasRatingOnHideControls(): Boolean = hasContentRating()

    private fun isOverlayNotShown(): Boolean = !this.overlayShown

    private fun onHideControlsEvent(event: PlayerEvent.EVENT) {
        showOverlayIfNeeded(false)
    }

    private fun hasRatingOnShowControls(): Boolean = hasContentRating()

    private fun matchesRatingOnShowControls(): Boolean = isExtraOverlayMatchingRating()

    private fun onShowControlsEvent(event: PlayerEvent.EVENT) {
        hideOverlay()
    }

    private fun hasRatingForAdEvent(): Boolean = hasContentRating()

    // The overlay is forced on at the end event only when no start event was seen before it.
    private fun onAdEvent(event: AdEvent) {
        if (event is AdEvent.AdStarted) {
            adInProgress = true
            // Clearing overlayShown lets the next hide-controls event show the rating once the ad
            // is over.
            overlayShown = false
        } else if (event is AdEvent.AdEnded) {
            // AdStarted then AdEnded just clears the flag with no show; a lone AdEnded forces a
            // show.
            if (!adInProgress)
                showOverlayIfNeeded(true)
            else
                adInProgress = false
        }
    }

    private fun onOverlayResetEvent(event: OverlayEvent.ResetEvent) {
        reset()
    }

    private fun scheduleDismiss() {
        // The timer emits once on the main thread; with a timeout of 5 the hide comes 5 seconds
        // after the show, and it is skipped if another overlay is current by then.
        Observable.timer(dismissTimeout, TimeUnit.SECONDS).observeOn(
            AndroidSchedulers.mainThread(),
        ).filter { isExtraOverlayMatchingRating() }.subscribe({ onDismissTimer(it) }).addTo(disposables)
    }

    private fun onDismissTimer(event: Long) {
        hideOverlay()
    }
}
