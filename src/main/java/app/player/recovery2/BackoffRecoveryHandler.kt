/*
 * Plugs its session, event holder, registry and Handler into the shared player recovery base; the
 * default Handler() binds to the constructing thread's Looper, so it must be built on a Looper
 * thread unless a Handler is passed.
 */
package app.player.recovery2

import android.os.Handler
import app.player.recovery.ErrorRecoveryAttributes
import app.player.recovery.ErrorRecoveryRegistry
import app.player.recovery.SuccessfulErrorRecoveryReport as ErrorRecoveryReport
import app.player.recovery.PlayerErrorRecovery
import app.player2.BehaviorStateHolder
import app.player6.PlayerSession
import player.model.PlayerEvent

/**
 * Error recovery with a retry threshold of two.
 */
class BackoffRecoveryHandler(
    exoPlayerWrapper: PlayerSession,
    playerStateEvent: BehaviorStateHolder<PlayerEvent>,
    errorRecoveryUseCaseRegistrar: ErrorRecoveryRegistry,
    handler: Handler = Handler(),
) : PlayerErrorRecovery(
    exoPlayerWrapper = exoPlayerWrapper,
    playerStateEvent = playerStateEvent,
    errorRecoveryUseCaseRegistrar = errorRecoveryUseCaseRegistrar,
    parentHandler = handler,
    errorRecoveryAttributes = ErrorRecoveryAttributes(
        maxRetry = 2,
    ),
) {

    /**
     * Getter: each read wraps the current recoveryMessage and lastError in a fresh
     * ReloadRecoveryException.
     */
    override val recoveryInfo
        get() = ErrorRecoveryReport(
            ReloadRecoveryException(recoveryMessage, lastError),
        )
}
