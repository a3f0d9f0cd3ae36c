/*
 * Handles any error by logging and re-preparing the player session; the cause is never inspected.
 */
package app.player.recovery2

import app.logging2.DiscoLogger
import app.player.recovery.ErrorDecision
import app.player.recovery.ErrorRecovery
import app.player6.PlayerSession

class BehindLiveWindowHandler(
    private val exoPlayerWrapper: PlayerSession,
) : ErrorRecovery {

    override fun handleError(cause: Throwable): ErrorDecision {
        DiscoLogger.logVerbose(
            "BehindLiveWindow error happened, re-preparing " +
                "the player to catch up the live edge...",
        )
        exoPlayerWrapper.prepare()
        return ErrorDecision()
    }

    /**
     * Nothing to free: the handler keeps only the session reference.
     */
    override fun release() {}
}
