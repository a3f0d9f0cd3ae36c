/*
 * Base recovery strategy that re-prepares the player on each error, up to maxRetry times, and
 * counts the attempts. On construction it subscribes to SourceChanged events and registers itself
 * with the registry. Each source change restarts a settle timer on the parent handler. When the
 * timer fires, a recovery report is published to the player state holder if the count is within
 * the limit, and the count is reset either way. Subclasses can override retryPlayer and the
 * report.
 */
package app.player.recovery

import android.os.Handler
import io.reactivex.disposables.CompositeDisposable
import app.logging2.DiscoLogger as PlaybackLogger
import app.playback.DisposableUtils
import app.player2.BehaviorStateHolder
import app.player6.PlayerSession
import player.model.PlayerEvent
import app.player.recovery.SuccessfulErrorRecoveryReport as ErrorRecoveryReport

open class PlayerErrorRecovery(
    private val exoPlayerWrapper: PlayerSession,
    private val playerStateEvent: BehaviorStateHolder<PlayerEvent>,
    private val errorRecoveryUseCaseRegistrar: ErrorRecoveryRegistry,
    private val parentHandler: Handler,
    private val errorRecoveryAttributes: ErrorRecoveryAttributes = ErrorRecoveryAttributes()
) : ErrorRecovery {

    /**
     * The count rises in retryPlayer and in the over-limit branch of handleError, and drops to 0
     * only when the settle timer fires.
     */
    protected var retryCount: Int = 0

    /**
     * Holds the most recent cause, recorded before each retry decision.
     */
    protected var lastError: Throwable = Exception()
        private set

    protected var recoveryMessage: String = ""
        private set

    open val recoveryInfo: ErrorRecoveryReport?
        get() = throw NullPointerException()

    private val disposables = CompositeDisposable()

    init {
        val stateDisposable = exoPlayerWrapper.observePlayerEvents()
            .filter { it is PlayerEvent.SourceChanged }
            .subscribe { onPlay() }

        DisposableUtils.addTo(stateDisposable, disposables)
        register()
    }

    override fun handleError(cause: Throwable): ErrorDecision {
        lastError = cause
        PlaybackLogger.logVerbose("Recoverable playback error happened, re-preparing the player to recover...")

        // With maxRetry 5, errors 1 to 5 re-prepare the player. The sixth error still raises
        // retryCount to 6, so isRetryAllowed turns false. The error is then reported and left
        // unhandled.
        return if (retryCount < errorRecoveryAttributes.maxRetry) {
            retryPlayer()
        } else {
            PlaybackLogger.logVerbose("invoke() - Max retry limit reached.")
            retryCount++
            ErrorDecision(
                shouldBeReported = true,
                isHandled = false
            )
        }
    }

    /**
     * This stops the event subscription and clears the handler but leaves the instance in the
     * registry.
     */
    override fun release() {
        disposables.clear()
        parentHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The handler's queue is fully cleared first, every callback and message and not only this
     * timer, so repeated source changes push the timer back and only the last one fires. For
     * example, with maxRetry 5 and two errors, the count is 2, and 10000 ms after the last change
     * a report is published and the count returns to 0.
     */
    private fun onPlay() {
        parentHandler.removeCallbacksAndMessages(null)
        parentHandler.postDelayed(
            {
                if (isRetryAllowed()) {
                    notifyRecovered()
                }
                resetRetryCount()
            },
            errorRecoveryAttributes.recoverySettleDelay,
        )
    }

    private fun register() {
        errorRecoveryUseCaseRegistrar.register(this)
    }

    /**
     * True only when retryCount is between 1 and maxRetry. A count of 0 (no errors) or maxRetry +
     * 1 (limit passed) gives false.
     */
    protected fun isRetryAllowed(): Boolean {
        return retryCount - 1 in 0 until errorRecoveryAttributes.maxRetry
    }

    protected fun resetRetryCount() {
        retryCount = 0
    }

    /**
     * The message is set before the report is read, so an overriding recoveryInfo can include it,
     * and a null report publishes nothing.
     */
    private fun notifyRecovered() {
        recoveryMessage = "Successful recovery after $retryCount attempts"

        val recoveryInfo = recoveryInfo ?: return
        playerStateEvent.publish(
            PlayerEvent.VideoError(
                recoveryInfo.errorType,
                recoveryInfo.exception,
                recoveryInfo.message,
                recoveryInfo.shouldBeReported,
                recoveryInfo.isHandled
            )
        )
    }

    /**
     * The player is re-prepared before the count rises, and the decision is returned with its
     * default values.
     */
    open fun retryPlayer(): ErrorDecision {
        exoPlayerWrapper.prepare()
        retryCount++
        return ErrorDecision()
    }
}
