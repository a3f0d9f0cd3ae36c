/*
 * Offset within one timeline period in milliseconds, paired with that period's uid.
 */
package player.position

data class PeriodPosition(
    val positionInPeriodMs: Long,
    val periodUid: Any
)
