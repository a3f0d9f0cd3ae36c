/*
 * Tracks intro and recap skip sections from cast metadata and publishes whether a skip prompt
 * applies, as Section values on one state holder that introSections and recapSections split by
 * type. After bindLifecycle, ON_START subscribes to the player events and ON_STOP drops them.
 * Metadata only stores the sections; the buffered pause stream calls refreshSkipSchedule, which
 * resets both prompts and registers position callbacks for each section's start and end. Session
 * subscriptions and position callbacks are kept in separate disposable sets, so a reschedule can
 * cancel the callbacks without dropping the event subscriptions.
 */
package com.veltavo.exoplayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.player2.BehaviorStateHolder
import app.player5.CastPlayerEvents
import app.player5.Event as PlayerEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.logging2.DiscoLogger as PlayerLogger
import app.media.MediaItem.Metadata
import app.media.SkipSection
import player.model.PlaybackStatus
import app.playback.toListOrNull
import app.playback.PlaybackPositionListener
import app.playback.addTo as disposeWith
import ralvatro.SkipSection as Section
import app.ads.overlay3.CastPositionTracker

class SkipSectionManager(
    private val playerEventsCoordinator: CastPlayerEvents,
    private val playerTimeConversionUtil: CastPositionTracker,
    private val playbackPositionObserver: PlaybackPositionListener
) : LifecycleObserver {

    /**
     * Latest sections from metadata, or null when it has none. They are read only when a schedule
     * is built, so a change takes effect at the next refresh.
     */
    private var introSection: SkipSection? = null
    private var recapSection: SkipSection? = null
    private var lifecycle: Lifecycle? = null
    private val skipSectionSubject = BehaviorStateHolder<Section>()

    /**
     * The cast after the filter cannot fail, because only Intro values pass the type check.
     */
    val introSections: Observable<Section.Intro> = skipSectionSubject
        .getObservable()
        .filter { it.isIntroEvent() }
        .map { it.asIntroEvent() }

    val recapSections: Observable<Section.Recap> = skipSectionSubject
        .getObservable()
        .filter { it.isRecapEvent() }
        .map { it.asRecapEvent() }

    /**
     * Pending start and end callbacks of the current schedule; cleared on every refresh and on
     * stop.
     */
    private val positionDisposables = CompositeDisposable()

    /**
     * Metadata and event subscriptions, alive from ON_START until ON_STOP.
     */
    private val sessionDisposables = CompositeDisposable()

    fun bindLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Clearing first means a repeated ON_START does not subscribe twice.
        clearSubscriptions()
        subscribeToMetadata()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        clearSubscriptions()
    }

    private fun Section.isIntroEvent() = this is Section.Intro

    private fun Section.asIntroEvent(): Section.Intro = this as Section.Intro

    private fun Section.isRecapEvent() = this is Section.Recap

    private fun Section.asRecapEvent(): Section.Recap = this as Section.Recap

    private fun clearSubscriptions() {
        sessionDisposables.clear()
        positionDisposables.clear()
    }

    /**
     * Duration minus last known position. For example, a duration of 600000 ms and a last position
     * of 120000 ms give 480000, which is handed to listenForPlaybackPosition.
     */
    private fun currentPositionOffset(): Long = with(playerEventsCoordinator) {
        this.getPlayerDuration() - playerTimeConversionUtil.lastKnownPositionMs
    }

    private fun subscribeToMetadata() {
        with(sessionDisposables) {
            // The third chain collects observeCastErrors events into lists closed by each pause
            // event. Each list starts a fresh session subscription, and switchMap drops the
            // previous one. Every status from it that is not finished runs refreshSkipSchedule, so
            // a new schedule is built on each such emission.
            addAll(
                playerEventsCoordinator.observeCastSession().subscribe(::onMetadataUpdate),
                playerEventsCoordinator.observeCastErrors().subscribe(::onPlaybackStart),
                playerEventsCoordinator.observeCastErrors()
                    .buffer(playerEventsCoordinator.observePauseEvents())
                    .switchMap { mapToPlaybackPosition(it) }
                    .filter { isBuffering(it) }
                    .subscribe(::onSessionStart)
            )
        }
    }

    /**
     * A status passes when isFinished() is false.
     */
    private fun isBuffering(it: PlaybackStatus) = !it.isFinished()

    private fun mapToPlaybackPosition(@Suppress("UNUSED_PARAMETER") it: List<Any>) =
        playerEventsCoordinator.observeCastSession()
            .map { it.extractBufferState() }

    private fun Metadata.extractBufferState(): PlaybackStatus = this.videoStreamType

    private fun onPlaybackStart(event: PlayerEvent.EVENT) {
        PlayerLogger.instance.logVerbose("playback start event")
        emitNoSkip()
    }

    private fun onSessionStart(@Suppress("UNUSED_PARAMETER") event: PlaybackStatus) {
        PlayerLogger.instance.logVerbose("SessionStart and buffered event")
        refreshSkipSchedule()
    }

    private fun onMetadataUpdate(metadata: Metadata?) {
        PlayerLogger.instance.logVerbose("Metadata update - skipIntro:${metadata?.skipIntro}, skipRecap:${metadata?.skipRecap} ")
        introSection = metadata?.skipIntro
        recapSection = metadata?.skipRecap
    }

    private fun refreshSkipSchedule() {
        // Old callbacks are cancelled and both prompts reset before anything new is scheduled.
        // When the sections overlap, only the earlier one is scheduled; otherwise both are.
        positionDisposables.clear()
        emitNoSkip()
        if (hasOverlap()) {
            scheduleByOrder()
        } else {
            scheduleRecap()
            scheduleIntro()
        }
    }

    // Null when either section is missing
    private fun hasOverlap(): Boolean =
        toListOrNull(introSection, recapSection)
            ?.let {
                sectionsOverlap(it[0], it[1])
            } ?: false

    /**
     * On equal starts the intro is scheduled.
     */
    private fun scheduleByOrder() {
        toListOrNull(introSection, recapSection)
            ?.let { (intro, recap) ->
                if (intro.start <= recap.start) scheduleIntro() else scheduleRecap()
            }
    }

    /**
     * Bounds are inclusive: intro 0–30000 and recap 30000–60000 count as overlapping, because
     * 30000 >= 30000.
     */
    private fun sectionsOverlap(intro: SkipSection, recap: SkipSection) =
        intro.end >= recap.start && intro.start <= recap.end

    private fun emitNoSkip() {
        skipSectionSubject.publish(Section.Intro(false))
        skipSectionSubject.publish(Section.Recap(false))
    }

    /**
     * Runs the block with the section as receiver only when it exists and the player has not
     * passed its end, so a section already over is never scheduled.
     */
    private fun SkipSection?.isSectionActive(onResult: SkipSection.() -> Unit) {
        this
            ?.takeIf {
                playerEventsCoordinator.getPlayerPosition() <= it.end
            }?.also(onResult)
    }

    private fun scheduleIntro() {
        introSection.isSectionActive {
            // Start is clamped to at least MIN_SKIP_SECTION_TIME_MS; for example, a start of 0
            // schedules at 1000. At that point the recap prompt is cleared before the intro prompt
            // is shown with this section.
            scheduleAt(maxOf(MIN_SKIP_SECTION_TIME_MS, start)) {
                skipSectionSubject.publish(Section.Recap(false))
                skipSectionSubject.publish(Section.Intro(true, this))
            }

            scheduleAt(end) {
                skipSectionSubject.publish(Section.Intro(false))
            }
        }
    }

    /**
     * Each callback subscription is added to positionDisposables, so a refresh or stop cancels it
     * if it has not fired yet.
     */
    private fun scheduleAt(
        positionMillis: Long,
        callback: () -> Unit
    ) =
        playbackPositionObserver
            .listenForPlaybackPosition(positionMillis, currentPositionOffset())
            .subscribe { it ->
                callback()
            }.apply { disposeWith(positionDisposables) }


    private fun scheduleRecap() {
        // Same as scheduleIntro with the roles swapped: the intro prompt is cleared before the
        // recap prompt is shown, and at the end the recap prompt is hidden.
        recapSection.isSectionActive {
            scheduleAt(maxOf(MIN_SKIP_SECTION_TIME_MS, start)) {
                skipSectionSubject.publish(Section.Intro(false))
                skipSectionSubject.publish(Section.Recap(true, this))
            }

            scheduleAt(end) {
                skipSectionSubject.publish(Section.Recap(false))
            }
        }
    }

    companion object {
        /**
         * Earliest position at which a section start is scheduled.
         */
        private const val MIN_SKIP_SECTION_TIME_MS = 1000L
    }
}
