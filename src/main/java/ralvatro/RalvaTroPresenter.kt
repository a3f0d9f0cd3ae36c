/*
 * Shows and hides the skip intro and recap overlay by publishing overlay state events on the
 * attached player session. attachPlayer must run first, because it sets the lateinit session and
 * subscribes to the intro stream, the recap stream and controls visibility. Every subscription
 * goes into one CompositeDisposable. Section events set pendingSection and start a handler
 * timeout. After a repeated section or the timeout, sameSection lets the controls-visibility path
 * show the overlay again while the playhead is inside the section. release ends the subscriptions
 * and any pending timeout.
 */
package ralvatro

import android.os.Handler
import app.ads.overlay.PlayerControlsDispatcher
import app.media.SkipSectionMetadata as MediaSkipSection
import app.overlay.OverlayEvent
import app.overlay.OverlayInfo
import app.player2.EventSubject
import app.player2.PlayerSession
import app.playback.addTo
import cast.skip.CastSkipController
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import overlay.OverlayStateStore
import playermodel.PlayerEventSource as PlayerMetadataSource
import player.model.PlayerQueue
import player.model.PlayerStateSource

class RalvaTroPresenter internal constructor(
    private val extraOverlayRegistry: OverlayStateStore,
    private val overlayResetEventPublisher: EventSubject<OverlayEvent.ResetEvent>,
    val view: RalvaTro.RalvaTroView,
    private val playerControlsDispatcher: PlayerControlsDispatcher,
    private val handler: Handler,
    private val castSkipIntroRecapHandler: CastSkipController
) : RalvaTro {

    /**
     * Set only in attachPlayer. Reading it earlier, for example when an overlay reset event
     * arrives, throws UninitializedPropertyAccessException.
     */
    private lateinit var discoveryPlayer: PlayerSession

    /**
     * Last shown section; it is cleared when a hidden section arrives while one is pending.
     */
    private var pendingSection: SkipSection? = null
    /**
     * True once the same section repeats or the timeout fires. It stops a new timeout from being
     * scheduled and lets controls visibility show the overlay again.
     */
    private var sameSection = false
    private var controlsVisible = false

    private val disposables = CompositeDisposable()

    private fun setOverlayVisible(visible: Boolean) {
        discoveryPlayer.adState.publish(OverlayEvent.OverlayStateEvent(ralvaTroId, visible))
    }

    /**
     * Example: a first Intro(true, m) sets pending, calls the view, shows the overlay and
     * schedules a timeout. An equal Intro(true, m) after it shows the overlay again without
     * rescheduling. Intro(false) then hides the overlay and clears pending. A hidden section that
     * arrives with nothing pending publishes nothing.
     */
    private fun handleSection(section: SkipSection, call: () -> Unit) {
        if (section.isShown) {
            sameSection = pendingSection == section
            pendingSection = section
            call()
        }

        pendingSection?.let {
            setOverlayVisible(section.isShown)
            if (!section.isShown) {
                pendingSection = null
            }
        }

        if (section.isShown && !sameSection) {
            scheduleTimeout()
        }
    }


    /**
     * Any value other than SKIP_INTRO maps to SKIP_RECAP.
     */
    private fun mapSkipType(skipType: RalvaTro.SkipType): PlayerControlsDispatcher.SkipType {
        return if (skipType == RalvaTro.SkipType.SKIP_INTRO) PlayerControlsDispatcher.SkipType.SKIP_INTRO else PlayerControlsDispatcher.SkipType.SKIP_RECAP
    }

    /**
     * Registry id of the SKIP_INTRO_RECAP overlay, or -1 when none is registered; it is looked up
     * again on every read.
     */
    private val ralvaTroId: Int
        get() = extraOverlayRegistry.findIdByType(OverlayInfo.OverlayType.SKIP_INTRO_RECAP) ?: -1

    private fun scheduleTimeout() {
        // Converts seconds to milliseconds, so 5 becomes 5000.
        val timeout = TimeUnit.MILLISECONDS.convert(view.skipIntroRecapTimeOutInSeconds.toLong(), TimeUnit.SECONDS)

        // Removes every callback queued on this handler, so at most one timeout is pending and an
        // earlier one cannot fire against a newer section.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ onTimeout(this) }, timeout)
    }

    private fun onTimeout(ralvaTroPresenter: RalvaTroPresenter) {
        // marks the timeout as reached and hides the overlay unless the player controls are showing
        ralvaTroPresenter.sameSection = true
        if (!ralvaTroPresenter.controlsVisible) {
            ralvaTroPresenter.setOverlayVisible(false)
        }
    }

    /**
     * The event's contents are not read; any reset hides the overlay.
     */
    private fun onOverlayReset(ralvaTroPresenter: RalvaTroPresenter, resetEvent: OverlayEvent.ResetEvent) {
        ralvaTroPresenter.setOverlayVisible(false)
    }

    private fun hasRalvaTroId(): Boolean = ralvaTroId != -1

    /**
     * True only when the registry's current overlay has this overlay's id.
     */
    private val isRalvaTroActive: Boolean
        get() = extraOverlayRegistry.currentOverlay?.index == ralvaTroId

    private fun observeControlsVisibility() {
        discoveryPlayer.isControlsVisibleObservable
            .filter {
                hasRalvaTroId()
            }
            .subscribe { controlsIsVisible: Boolean ->
                onControlsVisibilityChanged(
                    this,
                    controlsIsVisible
                )
            }
            .apply { addTo(disposables) }
    }

    private fun onControlsVisibilityChanged(
        ralvaTroPresenter: RalvaTroPresenter,
        controlsVisible: Boolean
    ) {
        ralvaTroPresenter.controlsVisible = controlsVisible

        // While sameSection is false, the pending section is ignored here.
        val section: MediaSkipSection? =
            ralvaTroPresenter.pendingSection?.sectionMetadata?.takeIf { ralvaTroPresenter.sameSection }

        section?.let {
            // Start is inclusive and end is exclusive. With start 10000 and end 40000, position
            // 25000 shows the overlay and 40000 does not. Visible controls outside that range
            // change nothing.
            if (controlsVisible && ralvaTroPresenter.discoveryPlayer.getPositionMs().let { position ->
                    section.start <= position && position < section.end
                }
            ) {
                ralvaTroPresenter.setOverlayVisible(true)
                ralvaTroPresenter.view.onSkipIntroShown()
            } else if (!controlsVisible && ralvaTroPresenter.isRalvaTroActive) {
                ralvaTroPresenter.setOverlayVisible(false)
            }
        }
    }

    /**
     * Drops events while no overlay id exists, moves handling to the main thread and casts each
     * item to SkipSection.
     */
    private fun observeSections(sections: Observable<out Any>, call: () -> Unit) {
        sections
            .filter { hasRalvaTroId() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleSection(it as SkipSection, call)
            }.apply {
                addTo(disposables)
            }
    }

    private fun observeSkipIntro() {
        observeSections(discoveryPlayer.skipSectionStream) { view.onIntroSection() }
    }

    private fun observeSkipRecap() {
        observeSections(discoveryPlayer.skipSectionEvents) { view.onRecapSection() }
    }

    override fun observeOverlayReset() {
        overlayResetEventPublisher.observable.subscribe { onOverlayReset(this, it) }
            .apply { addTo(disposables) }
    }

    /**
     * The cast controller always receives the skip. The local jump to the section end happens only
     * when a pending section carries metadata.
     */
    override fun onSkipClicked(skipType: RalvaTro.SkipType) {
        castSkipIntroRecapHandler.sendSkip(skipType)
        pendingSection?.sectionMetadata?.let {
            playerControlsDispatcher.dispatch(
                PlayerControlsDispatcher.Action.SkipTo(
                    it.end,
                    mapSkipType(skipType)
                )
            )
        }
    }

    /**
     * clear disposes the subscriptions but leaves the container usable. Removing the handler
     * callbacks keeps a pending timeout from firing afterwards.
     */
    override fun release() {
        disposables.clear()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The player must be a PlayerSession, or the cast throws ClassCastException. Each call adds
     * another full set of subscriptions.
     */
    override fun <V> attachPlayer(player: V) where V : PlayerStateSource, V : PlayerQueue, V : PlayerMetadataSource {
        discoveryPlayer = player as PlayerSession

        observeSkipIntro()
        observeSkipRecap()
        observeControlsVisibility()
    }
}
