/*
 * Turns visibility percentages for each card into a tracking lifecycle. When a card reaches the
 * visible threshold, a block supplied by the caller launches a Job, which is stored in
 * trackedCards along with an optional start time. Falling below that threshold cancels the job.
 * The job's completion handler then reports any running time and removes the entry. A second,
 * time-on-screen threshold starts and pauses a timer kept as the pair's second value, and each
 * pause sends the elapsed seconds to the analytics tracker. Both thresholds are read from remote
 * config once, on first use.
 */
package com.cytario.tourmalet.socialfeature.ui.epoxy.controller

import analytics.events.AnalyticsTracker
import app.account.CardVisibilityEvent
import config.remote.RemoteConfigParser
import kotlinx.coroutines.Job
import kotlin.math.roundToInt

class CardVisibilityTracker(
    private val remoteConfigMapper: RemoteConfigParser,
    private val feedAnalytics: AnalyticsTracker
) {
    sealed class VisibilityAction {
        object TrackAction : VisibilityAction()
        object CancelAction : VisibilityAction()
        object StartTimingAction : VisibilityAction()
        object PauseTimingAction : VisibilityAction()
        object NoAction : VisibilityAction()
    }

    /**
     * The remote Long is cut to Int and compared against the rounded percentage, so a value of 50
     * means at least 50 percent visible.
     */
    private val visibleThreshold: Int by lazy {
        remoteConfigMapper.getRemoteConfigReader().getLong("cardObservabilityPercentageVisible").toInt()
    }

    private val timeOnScreenThreshold: Int by lazy {
        remoteConfigMapper.getRemoteConfigReader().getLong("cardObservabilityPercentageVisibleForTimeOnScreenEvent").toInt()
    }

    /**
     * The key is the card id. The value holds the tracking job and a timing start in epoch
     * milliseconds, which is null while not timing.
     */
    private val trackedCards =
        HashMap<String, Pair<Job, Long?>>()

    private fun launchTracking(cardId: String, block: (String) -> Job) {
        // reportDuration must run before removeCard, because removal drops the start time that the
        // report reads.
        trackedCards[cardId] = block(cardId).also { job ->
            job.invokeOnCompletion {
                reportDuration(cardId)
                removeCard(cardId)
            }
        } to null
    }

    private fun startTracking(cardId: String, isAutoPlay: Boolean, block: (String) -> Job) {
        launchTracking(cardId, block)
        // Autoplay cards start timing at once, without waiting for the time-on-screen threshold.
        if (isAutoPlay) {
            restartTiming(cardId)
        }
    }

    /**
     * The report must come first, because pausing clears the start time that reportDuration needs.
     */
    private fun reportAndPauseTiming(cardId: String) {
        reportDuration(cardId)
        pauseTiming(cardId)
    }

    private fun removeCard(cardId: String) {
        trackedCards.remove(cardId)
    }

    /**
     * This only cancels the job; the final report and the removal come from the completion handler
     * set in launchTracking.
     */
    private fun cancelJob(cardId: String) {
        trackedCards[cardId]?.let {
            if (!it.first.isCancelled) {
                it.first.cancel()
            }
        }
    }

    private fun getNowAsEpochMilli(): Long {
        return System.currentTimeMillis()
    }

    private fun startTimeExists(cardId: String): Boolean {
        return trackedCards.containsKey(cardId) && trackedCards[cardId]?.second != null
    }

    private fun cardStillVisible(cardId: String): Boolean {
        // A cancelled or completed job counts as not visible, even if its entry is still in the
        // map.
        return trackedCards.containsKey(cardId) && trackedCards[cardId]?.first?.isActive ?: false
    }

    private fun restartTiming(cardId: String) {
        // This does nothing for cards that are not tracked, since the copy only happens on an
        // existing pair.
        trackedCards[cardId]?.copy(second = getNowAsEpochMilli())?.let { trackedCards[cardId] = it }
    }

    private fun pauseTiming(cardId: String) {
        trackedCards[cardId]?.copy(second = null)?.let { trackedCards[cardId] = it }
    }

    private fun reportDuration(cardId: String) {
        // With no start time, the card is not being timed, so nothing is reported.
        val startTime = trackedCards[cardId]?.second ?: return
        val currentTime = getNowAsEpochMilli()
        // For example, a start of 1000 ms and a current time of 3500 ms report 2.5 seconds.
        feedAnalytics.trackContentOnScreenTime(
            cardId,
            (currentTime - startTime) / 1000.0
        )
    }

    private fun determineVisibilityAction(cardId: String, percentVisible: Int): VisibilityAction {

        val stillVisible = cardStillVisible(cardId)
        val startTimeExists = startTimeExists(cardId)
        // With thresholds of 50 and 80, an untracked card at 90 tracks. A tracked card at 60 with
        // no start time does nothing, and at 85 it starts timing. Back at 70 with a start time it
        // pauses, and at 40 it is cancelled.
        return when {
            !stillVisible && percentVisible >= visibleThreshold -> VisibilityAction.TrackAction
            stillVisible && percentVisible < visibleThreshold -> VisibilityAction.CancelAction
            (stillVisible && !startTimeExists && percentVisible >= timeOnScreenThreshold) -> VisibilityAction.StartTimingAction
            (stillVisible && startTimeExists && percentVisible < timeOnScreenThreshold) -> VisibilityAction.PauseTimingAction
            else -> VisibilityAction.NoAction
        }
    }

    fun onVisibilityChanged(
        visibilityEvent: CardVisibilityEvent,
        isAutoPlay: Boolean,
        asyncBlock: (String) -> Job
    ) {
        val cardId = visibilityEvent.cardId
        // roundToInt rounds halves up, so 49.5 percent counts as 50.
        val percentVisible = visibilityEvent.percentVisible.roundToInt()
        when (determineVisibilityAction(cardId, percentVisible)) {
            is VisibilityAction.TrackAction -> startTracking(cardId, isAutoPlay, asyncBlock)
            is VisibilityAction.CancelAction -> cancelJob(cardId)
            is VisibilityAction.StartTimingAction -> restartTiming(cardId)
            is VisibilityAction.PauseTimingAction -> reportAndPauseTiming(cardId)
            is VisibilityAction.NoAction -> {
            }
        }
    }
}
