package app.factory3

import app.player.PlayerOverlayState

/**
 * Playback of the highlight clips a race feed shows; the feed view model delegates to it and the
 * highlight cards call it on a click.
 */
interface HighlightInteractor {
    fun playVideo(videoId: String, state: PlayerOverlayState)

    fun stopPlayback()

    fun resumePlayback()
}
