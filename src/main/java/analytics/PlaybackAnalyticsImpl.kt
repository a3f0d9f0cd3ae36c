package analytics

import app.player6.PlayerEventHandler
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import playback.PlaybackAnalytics

/**
 * Logs the player's analytics events (dropped frames, segment loads, renderer formats) from
 * activate() until deactivate(); a second activate() while active changes nothing.
 */
class PlaybackAnalyticsImpl(private val eventHandler: PlayerEventHandler) : PlaybackAnalytics {

    private val disposables = CompositeDisposable()

    override fun activate() {
        if (disposables.size() > 0) return
        disposables.add(eventHandler.analyticsEvents.subscribe { Logger.tag("PlaybackAnalytics").i(it.toString()) })
    }

    override fun deactivate() {
        disposables.clear()
    }
}
