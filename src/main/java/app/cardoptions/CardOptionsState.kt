/*
 * Immutable card options state, defaulting to blocking disabled and not blocked.
 */
package app.cardoptions

data class CardOptionsState(
    val isBlockUserEnabled: Boolean = false,
    val blockingStatus: BlockingStatus = BlockingStatus.NotBlockedStatus
)
