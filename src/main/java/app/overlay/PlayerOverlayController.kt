/*
 * Decides whether a player control action may run, based on the overlay kind the state store
 * reports as current. The constructor subscribes to two player streams, and each one sets a flag.
 * Those flags narrow what the play-next rules allow, and the play-next rules also apply when no
 * overlay is shown. The action lists name the actions to block, and a check passes only when the
 * action's class matches none of them. Calling release drops the stream subscriptions.
 */
package app.overlay

import app.ads.overlay.PlayerControlsDispatcher
import app.ads.overlay.PlayerControlsDispatcher.Action
import app.overlay.OverlayInfo.OverlayType
import app.player6.PlayerSession
import app.player5.Event as PlayerEvent
import app.playback.DisposableUtils
import io.reactivex.disposables.CompositeDisposable
import overlay.OverlayStateStore

class PlayerOverlayController(
        discoveryPlayer: PlayerSession,
        private val overlayRegistry: OverlayStateStore
) {

    /**
     * Any emission from audioTrackSelectedStream sets this to true, whatever the emitted value.
     * Nothing in this class clears it, so it stays set while this controller lives.
     */
    private var playNextControlsDisabledByEnable = false
    /**
     * Any emission from castStateStream sets this to true, and nothing here resets it. Once it is
     * set, the play-next check also applies the cast-ad list.
     */
    private var controlsDisabledByHide = false

    private val serverSideAdActions = listOf(
            PlayerControlsDispatcher.Action.PlayPauseToggle,
            PlayerControlsDispatcher.Action.PlaybackToggle,
            PlayerControlsDispatcher.Action.PlayingToggle,
            PlayerControlsDispatcher.Action.FastForward(),
            PlayerControlsDispatcher.Action.Rewind(),
            PlayerControlsDispatcher.Action.Scrub(),
            PlayerControlsDispatcher.Action.GoLive
    )

    private val dalteRenActions = listOf(
            PlayerControlsDispatcher.Action.FastForward(),
            PlayerControlsDispatcher.Action.Rewind(),
            PlayerControlsDispatcher.Action.Scrub(),
            PlayerControlsDispatcher.Action.GoLive
    )

    private val playNextDisabledActions = listOf(
            PlayerControlsDispatcher.Action.FastForward(),
            PlayerControlsDispatcher.Action.Rewind(),
            PlayerControlsDispatcher.Action.Scrub(),
            PlayerControlsDispatcher.Action.GoLive
    )

    private val castAdDisabledActions = listOf(
            PlayerControlsDispatcher.Action.PlayPauseToggle,
            PlayerControlsDispatcher.Action.PlaybackToggle,
            PlayerControlsDispatcher.Action.PlayingToggle
    )

    private val fullScreenActions = listOf(
            PlayerControlsDispatcher.Action.PlayingToggle,
            PlayerControlsDispatcher.Action.FastForward(),
            PlayerControlsDispatcher.Action.Rewind(),
            PlayerControlsDispatcher.Action.Scrub(),
            PlayerControlsDispatcher.Action.GoLive,
            PlayerControlsDispatcher.Action.Stop,
            PlayerControlsDispatcher.Action.SeekEnd,
            PlayerControlsDispatcher.Action.Previous,
            PlayerControlsDispatcher.Action.Reset
    )

    private val disposables = CompositeDisposable()

    init {
        // These subscriptions start as soon as the controller is built and run until release
        // clears them.
        val enableSubscription = discoveryPlayer
            .audioTrackSelectedStream
                .subscribe { setControlsDisabledByEnable(it) }
        DisposableUtils.addTo(enableSubscription, disposables)

        val hideSubscription = discoveryPlayer
                .castStateStream
                .subscribe { setControlsDisabledByHide(it) }
        DisposableUtils.addTo(hideSubscription, disposables)
    }

    private fun setControlsDisabledByEnable(state: PlayerEvent.EVENT) {
        playNextControlsDisabledByEnable = true
    }

    private fun setControlsDisabledByHide(state: PlayerEvent.EVENT) {
        controlsDisabledByHide = true
    }

    // Actions are compared by class only, so parameterized actions match whatever their arguments.
    private fun isFullScreenAllowed(action: Action): Boolean {
        return fullScreenActions.none { action.javaClass == it.javaClass }
    }

    /**
     * An action must pass both gates to be allowed. With both flags set, Rewind is refused by the
     * first list, PlayPauseToggle by the second, and Stop passes both. With neither flag set,
     * every action is allowed.
     */
    private fun isPlayNextAllowed(action: Action): Boolean {
         val isPlayNextAllowed = if (playNextControlsDisabledByEnable)
             playNextDisabledActions.none { action.javaClass == it.javaClass }
         else true
         val isCastAllowed = if(controlsDisabledByHide)
             castAdDisabledActions.none { action.javaClass == it.javaClass }
         else true
        return isPlayNextAllowed && isCastAllowed
    }

    private fun isServerSideAdAllowed(action: Action): Boolean {
        return serverSideAdActions.none { action.javaClass == it.javaClass }
    }

    private fun isDalteRenAllowed(action: Action): Boolean {
        return dalteRenActions.none { action.javaClass == it.javaClass }
    }

    fun isActionAllowed(action: Action): Boolean {
        // A null current overlay falls to the else branch, as do CONTENT_RATING, PAUSE_AD,
        // SKIP_INTRO_RECAP and UNDEFINED. All of these use the play-next rules.
        val currentOverlay = overlayRegistry.getCurrentOverlay()?.getOverlayType()
        return when (currentOverlay) {
            OverlayType.PLAY_NEXT -> isPlayNextAllowed(action)
            OverlayType.SERVER_SIDE_AD, OverlayType.SERVER_SIDE_AD_CAST -> isServerSideAdAllowed(action)
            // Interactive ads are checked against the full-screen list, which also blocks Stop,
            // SeekEnd, Previous and Reset.
            OverlayType.INTERACTIVE_AD -> isFullScreenAllowed(action)
            else -> isPlayNextAllowed(action)
        }
    }
    fun release(){
        // clear disposes both stream subscriptions but leaves the composite usable, and after this
        // call the two flags stop changing.
        disposables.clear()
    }
}
