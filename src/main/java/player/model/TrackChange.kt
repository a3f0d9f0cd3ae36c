package player.model

/**
 * Represents the selected track(s) by the player.
 *
 * [isUserSelection] represents whether the track was selected by user or player.
 */
data class TrackChange<out T>(
    val value: T,
    val isUserSelection: Boolean
)
