/*
 * Passes its session, event holder, registry and Handler straight to the shared recovery base and
 * overrides only the report it produces.
 */
package app.player.recovery2

import android.os.Handler
import app.player.recovery.ErrorRecoveryRegistry
import app.player.recovery.SuccessfulErrorRecoveryReport as ErrorRecoveryReport
import app.player.recovery.PlayerErrorRecovery
import app.player2.BehaviorStateHolder
import app.player6.PlayerSession
import player.model.PlayerEvent

/**
 * Error recovery with the default attributes; its report carries a [LoadRecoveryException].
 */
class LoadRecoveryHandler(
    exoPlayerWrapper: PlayerSession,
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
     * Getter, so every read builds a new report from the recoveryMessage and lastError current at
     * that moment rather than caching one.
     */
    override val recoveryInfo
        get() = ErrorRecoveryReport(
            LoadRecoveryException(recoveryMessage, lastError)
        )
}
