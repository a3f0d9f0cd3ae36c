package usecase

import app.player6.PlayerEventHandler

/**
 * Each way the session stops playback (an error no recovery handled, the player released, a stop)
 * ends it on the session's player events: the event handler publishes Released, which clears a
 * pending recovery and on which the progress reports mark where playback stopped.
 */
class PlaybackStoppedUseCaseImpl(private val playerEventHandler: PlayerEventHandler) : PlaybackStoppedUseCase {
    override fun onError() = playerEventHandler.stopPlayback()

    override fun onRelease() = playerEventHandler.stopPlayback()

    override fun onStop() = playerEventHandler.stopPlayback()
}
