/*
 * Replaces the shared recovery's retry step with a restart of the player session, keeps the base's
 * handleError, and builds reports that carry a message but no cause.
 */
package app.player.recovery2

import android.os.Handler
import app.player.recovery.ErrorDecision
import app.player.recovery.ErrorRecoveryRegistry
import app.player.recovery.SuccessfulErrorRecoveryReport as ErrorRecoveryReport
import app.player.recovery.PlayerErrorRecovery
import app.player2.BehaviorStateHolder
import app.player6.PlayerSession
import player.model.PlayerEvent

/**
 * Retries the player by:
 *
 *  1. Clear the surface
 *  2. Prepare the player and seek forward
 */
class RestartRecoveryHandler(
    private val exoPlayerWrapper: PlayerSession,
    playerStateEvent: BehaviorStateHolder<PlayerEvent>,
    errorRecoveryUseCaseRegistrar: ErrorRecoveryRegistry,
    handler: Handler = Handler()
) : PlayerErrorRecovery(
    exoPlayerWrapper = exoPlayerWrapper,
    playerStateEvent = playerStateEvent,
    errorRecoveryUseCaseRegistrar = errorRecoveryUseCaseRegistrar,
    parentHandler = handler
) {

    /**
     * Unlike the sibling handlers, lastError is not attached; the report holds only
     * recoveryMessage.
     */
    override val recoveryInfo
        get() = ErrorRecoveryReport(
            RecoveryMessageException(recoveryMessage)
        )

    override fun retryPlayer(): ErrorDecision {
        exoPlayerWrapper.clearVideoSurface()
        exoPlayerWrapper.prepareAndSeekForward()
        // This override bumps the inherited counter itself, one per restart attempt, so 0 becomes
        // 1 after the first retry.
        retryCount = retryCount + 1
        return ErrorDecision()
    }
}
