/*
 * Turns each player-control Action into calls on one PlayerSession, then reports that action,
 * converted by SkipActionMapper, to the session's playerControlsInteractionPublisher. dispatch is
 * the only public entry point: a when over every Action subtype picks a private handler, and that
 * handler drives the session. Several handlers first make a session-level request
 * (startFastForward, startRewind, seekToLiveEdge, seekToPosition) and then call seekTo directly
 * only when isReady is true. Publishing runs after the handler returns, so subscribers see an
 * action only after its calls on the session have been made.
 */
package app.ads.overlay

import app.playback.ScrubEventSource.ScrubAction
import app.playback.SkipActionMapper
import app.player6.PlayerSession

/**
 * Translates each Action into calls on the PlayerSession, then publishes the mapped action on
 * playerControlsInteractionPublisher.
 */
class PlayerControlsDispatcher(private val discoveryPlayer: PlayerSession) {

    /**
     * Closed set of commands that dispatch accepts; each new subtype needs a matching branch in
     * dispatch's when.
     */
    sealed class Action {
        object PlayPauseToggle : Action()
        object PlaybackToggle  : Action()
        object PlayingToggle : Action()
        /**
         * speedFactor defaults to 1 and goes unchanged to startFastForward; the extra seek in
         * fastForward does not scale with it.
         */
        data class  FastForward(val speedFactor: Int = 1) : Action()
        data class  Rewind(val speedFactor: Int = 1) : Action()
        /**
         * A null scrubAction is allowed; scrub then only clears the session state.
         */
        internal data class Scrub(val scrubAction: ScrubAction? = null): Action()
        object GoLive : Action()
        /**
         * skipTo uses positionMs alone; type reaches only the published mapping.
         */
        data class SkipTo(val positionMs: Long, val type: SkipType): Action()
        object Reset : Action()
        object Next : Action()
        object Previous : Action()
        object Mute: Action()
        object SeekEnd : Action()
        object Stop: Action()

    }
    enum class SkipType {
        SKIP_INTRO,
        SKIP_RECAP
    }

    /**
     * Both Reset and Stop route here, so the two actions drive the session the same way: stop,
     * then clearState.
     */
    private fun stopPlayback() {
        discoveryPlayer.stop()
        discoveryPlayer.clearState()
    }
    private fun play() {
        discoveryPlayer.setPlayWhenReady(true)
    }
    private fun restartPlayback() {
        discoveryPlayer.restart()
        discoveryPlayer.clearState()
    }
    /**
     * The seek is skipped when the session is not ready, which leaves only startFastForward.
     * Example: at 10000 ms with a seekIncrementMs of 10000, the seek goes to 20000 ms.
     */
    private fun fastForward(speedFactor: Int) {
        discoveryPlayer.startFastForward(speedFactor)
        if (discoveryPlayer.isReady) {
            discoveryPlayer.seekTo(discoveryPlayer.getCurrentPositionMs() + discoveryPlayer.attributes.seekIncrementMs())
        }
    }

    private fun mute() {
        discoveryPlayer.mute()
    }

    /**
     * The branch depends on isReady, not on the play state: a ready session is set to play and any
     * other is set not to play, which is the opposite of togglePlayPause.
     */
    private fun togglePlayback() {
        if (discoveryPlayer.isReady) {
            discoveryPlayer.setPlayWhenReady(true)
        } else {
            discoveryPlayer.setPlayWhenReady(false)
        }
    }

    private fun togglePlayPause() {
        // if player is ready, pause the player (the session's pause() releases and re-creates its player)
        if (discoveryPlayer.isReady) {
            discoveryPlayer.setPlayWhenReady(false)
        } else {
            discoveryPlayer.setPlayWhenReady(true)
        }
    }

    /**
     * This one reads isPlaying, so unlike the two toggles above it flips the actual play state.
     */
    private fun togglePlaying() {
        if (discoveryPlayer.isPlaying() ) {
            discoveryPlayer.setPlayWhenReady(false)
        } else {
            discoveryPlayer.setPlayWhenReady(true)
        }
    }
    /**
     * Works like fastForward but subtracts the increment. Example: 30000 ms minus a 10000 ms
     * increment seeks to 20000 ms.
     */
    private fun rewind(speedFactor: Int) {
        discoveryPlayer.startRewind(speedFactor)
        if (discoveryPlayer.isReady) {
            discoveryPlayer.seekTo(discoveryPlayer.getCurrentPositionMs() - discoveryPlayer.attributes.seekIncrementMs())
        }
    }

    private fun scrub(scrubAction: ScrubAction?) {
        // State is cleared for every scrub event, including Move and null, before the branch runs.
        discoveryPlayer.clearState()
        when(scrubAction) {
            is ScrubAction.Start -> discoveryPlayer.beginScrub()
            is ScrubAction.Stop -> {
                discoveryPlayer.endScrub()
                // The final position comes from the Stop event and is applied after endScrub.
                seekTo(scrubAction.positionMs)
            }
            else -> {}
        }
    }

    private fun skipTo(positionMs: Long) {
        seekTo(positionMs)
    }

    /**
     * After the live-edge request, a ready session is also seeked to getContentPositionMs(true).
     */
    private fun goLive() {
        discoveryPlayer.seekToLiveEdge()
        if (discoveryPlayer.isReady) {
            discoveryPlayer.seekTo(discoveryPlayer.getContentPositionMs(true))
        }
    }

    private fun seekEnd() {
        // Uses the duration reported at call time, then clears state.
        discoveryPlayer.seekToPosition(discoveryPlayer.getDurationMs())
        discoveryPlayer.clearState()
    }

    private fun previousItem() {
        discoveryPlayer.skipToPrevious()
        discoveryPlayer.clearState()
    }

    /**
     * Shared seek path for scrub and skipTo: seekToPosition always runs, and the direct seekTo is
     * added only when isReady.
     */
    private fun seekTo(positionMs: Long) {
        discoveryPlayer.seekToPosition(positionMs)
        if (discoveryPlayer.isReady) {
            discoveryPlayer.seekTo(positionMs)
        }
    }

    fun dispatch(action: Action) {
        when (action) {
            is Action.PlayPauseToggle -> togglePlayPause()
            is Action.PlaybackToggle -> togglePlayback()
            is Action.FastForward -> fastForward(action.speedFactor)
            is Action.Rewind -> rewind(action.speedFactor)
            is Action.Scrub -> scrub(action.scrubAction)
            is Action.GoLive -> goLive()
            is Action.Reset -> stopPlayback()
            is Action.Next -> play()
            is Action.Mute -> mute()
            is Action.SeekEnd -> seekEnd()
            is Action.PlayingToggle -> togglePlaying()
            is Action.Previous -> restartPlayback()
            is Action.Stop -> stopPlayback()
            is Action.SkipTo -> skipTo(action.positionMs)
        }
        // Runs for every action after its handler. If the handler throws, nothing is published.
        discoveryPlayer.playerControlsInteractionPublisher.onNext(with(SkipActionMapper) { action.map() })
    }
}
