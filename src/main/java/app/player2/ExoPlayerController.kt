/*
 * Exposes positions, durations and guarded playback commands over a PlayerSession. Pause, resume
 * and seek first ask a PlayerOverlayController, resolved lazily from a Koin scope, whether the
 * matching control action is allowed, and do nothing when it is not. When content time is
 * requested, positions come through CastPosition or the CastPositionTracker instead of straight
 * from the session.
 */
package app.player2

import app.ads.overlay.PlayerControlsDispatcher
import app.ads.overlay3.CastPositionTracker
import app.cast7.CastPosition
import app.di12.KoinHolder
import app.di12.KoinProvider
import app.di12.PlayerScope
import app.overlay.PlayerOverlayController
import app.player6.PlayerSession
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import player.model.PlayerEvent
import player.model.PlayerPosition
import player.model.SeekInitiator
import player.model.SeekRequest

class ExoPlayerController constructor(
    private val exoPlayerWrapper: PlayerSession,
    private val playerTimeConversionUtil: CastPositionTracker,
    override val koinInstance: Koin = KoinHolder.getKoinInstance()
) : PlayerPosition, KoinProvider {

    override fun provideKoin() = koinInstance

    // Resolved lazily from the "playerSession" scope, parameterised with the player view
    private val session: Lazy<PlayerOverlayController> = run {
        // The scope is fetched or created once, at construction; only the controller lookup inside
        // it waits until first use.
        val scope = this.getKoin().getOrCreateScope(
            "playerSession", PlayerScope.scope
        )
        // SYNCHRONIZED makes concurrent first calls to getSession resolve a single controller; the
        // player view is read at that moment, not at construction.
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            scope.get(
                PlayerOverlayController::class,
                null
            ) { parametersOf(exoPlayerWrapper.getPlayerView()) }
        }
    }

    /**
     * With true, the position comes through CastPosition; with false, it is the session's raw
     * position.
     */
    override fun getCurrentPosition(inContentTime: Boolean): Long {
        return if (inContentTime) {
            CastPosition.getPosition(exoPlayerWrapper)
        } else {
            exoPlayerWrapper.getCurrentPositionMs()
        }
    }

    fun getCurrentTime(inContentTime: Boolean): Long {
        return if (inContentTime) {
            // This is the duration minus the tracker's last known position, e.g. 600000 and 150000
            // give 450000.
            exoPlayerWrapper.getDurationMs() - playerTimeConversionUtil.getLastKnownPositionMs()
        } else {
            exoPlayerWrapper.getDurationMs()
        }
    }

    fun getStartPosition(): Long {
        val seekPosition = playerTimeConversionUtil.getCastPosition()
        // Long.MIN_VALUE is treated as "no stored position", so the start falls back to
        // CastPosition.
        return if (seekPosition != Long.MIN_VALUE) {
            seekPosition
        } else {
            CastPosition.getPosition(exoPlayerWrapper)
        }
    }

    private fun getSession(): PlayerOverlayController {
        return session.value
    }

    fun getPlaybackState(): PlayerEvent {
        return exoPlayerWrapper.getPlaybackEvents()
    }

    private fun canPause(): Boolean {
        return getSession().isActionAllowed(PlayerControlsDispatcher.Action.PlaybackToggle)
    }

    private fun canResume(): Boolean {
        return getSession().isActionAllowed(PlayerControlsDispatcher.Action.PlayPauseToggle)
    }

    private fun canSeek(): Boolean {
        return getSession().isActionAllowed(PlayerControlsDispatcher.Action.Scrub())
    }

    fun pauseIfPlaying() {
        // Pausing is also skipped while the session reports Prepared, even when the toggle is
        // allowed.
        if (canPause() && exoPlayerWrapper.getPlaybackEvents() !is PlayerEvent.Prepared) {
            exoPlayerWrapper.setPlayWhenReady(false)
        }
    }

    fun resumeIfPaused() {
        if (canResume()) {
            exoPlayerWrapper.setPlayWhenReady(true)
        }
    }

    fun resetSession() {
        // If the overlay controller was never used, calling getSession resolves it here just to
        // release it.
        getSession().release()
    }

    fun seekTo(endMs: Long, seekInitiator: SeekInitiator) {
        if (canSeek()) {
            seekInternal(endMs, seekInitiator)
        }
    }

    fun setPlaybackSpeed(speed: Float) {
        exoPlayerWrapper.setPlaybackSpeed(speed)
    }

    fun stop() {
        exoPlayerWrapper.stop()
    }

    private fun seekInternal(endMs: Long, seekInitiator: SeekInitiator) {
        // The request's start is the current CastPosition, so it records where the seek began.
        exoPlayerWrapper.seekTo(
            SeekRequest(
                startMs = CastPosition.getPosition(exoPlayerWrapper),
                endMs = endMs,
                seekInitiator = seekInitiator
            )
        )
    }
}
