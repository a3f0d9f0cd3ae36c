package player.model

/**
 * Represents a request to seek the player from one position to another.
 */
data class SeekRequest(
    val startMs: Long,
    val endMs: Long,
    val seekInitiator: SeekInitiator,
) {
}
