/*
 * Retry limit, plus the wait in milliseconds before a recovery counts as settled.
 */
package app.player.recovery

data class ErrorRecoveryAttributes(
    val maxRetry: Int = 5,
    val recoverySettleDelay: Long = 10000L,
)
