package app.factory3

import app.player.PlayerOverlayState
import app.watch.PlayerPlaybackController

/**
 * Plays the race feed's highlight clips through the watch player: the last clip asked for is kept, so
 * a resume goes on with it and a stop pauses it.
 */
class HighlightInteractorImpl(
    private val playbackController: PlayerPlaybackController,
) : HighlightInteractor {
    private var currentVideoId: String? = null

    override fun playVideo(videoId: String, state: PlayerOverlayState) {
        currentVideoId = videoId
        playbackController.setPlaying(true)
    }

    override fun stopPlayback() {
        playbackController.setPlaying(false)
    }

    override fun resumePlayback() {
        if (currentVideoId != null) playbackController.setPlaying(true)
    }
}
