package mediasession

/**
 * The connector offers only the actions set in this value.
 */
object MediaSessionConstants {
    // Stop, pause, play, rewind, fast forward, seek to and play/pause actions.
    const val enabledPlaybackActions: Long = 847L
}
