/*
 * Extends the shared recovery with a cap of three retries and a playlist fallback; handleError
 * chooses between the base's decision and a reload.
 */
package app.player.recovery2

import android.os.Handler
import app.player.recovery.ErrorDecision
import app.player.recovery.ErrorRecoveryAttributes
import app.player.recovery.ErrorRecoveryRegistry
import app.player.recovery.SuccessfulErrorRecoveryReport as ErrorRecoveryReport
import app.player.recovery.PlayerErrorRecovery
import app.player2.BehaviorStateHolder
import app.player6.PlayerSession
import app.playback2.Playlist
import player.model.PlayerEvent

/**
 * Recovery for playlist-backed playback. If the base recovery does not handle the error, asks the playlist to reload the current item.
 */
class PlaylistRecoveryHandler(
    private val playlistProvider: Playlist,
    exoPlayerWrapper: PlayerSession,
    playerStateEvent: BehaviorStateHolder<PlayerEvent>,
    errorRecoveryUseCaseRegistrar: ErrorRecoveryRegistry,
    handler: Handler = Handler()
) : PlayerErrorRecovery(
    exoPlayerWrapper = exoPlayerWrapper,
    playerStateEvent = playerStateEvent,
    errorRecoveryUseCaseRegistrar = errorRecoveryUseCaseRegistrar,
    parentHandler = handler,
    errorRecoveryAttributes = ErrorRecoveryAttributes(
        maxRetry = 3
    )
) {

    /**
     * Getter: each read wraps the current recoveryMessage and lastError in a new
     * PlaylistRecoveryException.
     */
    override val recoveryInfo
        get() = ErrorRecoveryReport(
            PlaylistRecoveryException(recoveryMessage, lastError)
        )

    /**
     * Order matters: the base gets the error first, so the playlist reload runs only as a fallback
     * and never on top of a decision the base already handled.
     */
    override fun handleError(cause: Throwable): ErrorDecision {
        val currentRecoveryError = super.handleError(cause)

        if (!currentRecoveryError.isHandled) {
            playlistProvider.loadCurrentItem(autoPlay = true)

            // A fresh ErrorDecision replaces the base's unhandled one once the reload has been
            // requested.
            return ErrorDecision()
        }

        return currentRecoveryError
    }

    companion object
}
