package usecase

/**
 * Told when the player session stops playback: on a playback error, on releasing the player and on stop.
 */
interface PlaybackStoppedUseCase {
    fun onError()
    fun onRelease()
    fun onStop()
}
