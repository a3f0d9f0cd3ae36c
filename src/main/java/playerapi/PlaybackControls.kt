package playerapi

/**
 * Playback commands and position queries a player view offers its hosts.
 */
interface PlaybackControls {
    /**
     * The playback position in ms, in content time when [inContentTime] is true, else in stream time.
     */
    fun getContentTime(inContentTime: Boolean): Long

    fun startPlayback()
}
