package position

/**
 * The playback position in content time (stream time less inserted ad time), in milliseconds.
 */
interface ContentPositionProvider {
    fun getContentPositionMs(ignorePositionFromCast: Boolean = false): Long
}
