/*
 * Contract for switching playback on or off.
 */
package app.watch

interface PlayerPlaybackController {
    fun setPlaying(playing: Boolean)
}
