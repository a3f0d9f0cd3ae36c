package app.network

/**
 * The network side that the player analytics session (cs.d_2.v) sends its beacons through; flush sends what is
 * still queued when playback stops.
 */
interface EventSender {
    fun flush()
}
