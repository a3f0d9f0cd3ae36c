/*
 * A playback contract over app MediaItems; stop defaults resetPosition to true.
 */
package app.player2

import app.media.MediaItem as MediaItem2

interface PlayerController {
    fun prepareMediaItem(mediaItem: MediaItem2, playWhenReady: Boolean)
    fun play()
    fun pause()
    fun stop(resetPosition: Boolean = true)
}
