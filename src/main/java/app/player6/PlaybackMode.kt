/*
 * Names the two modes SeekMediator switches between, as reported by its isMediating flag.
 */
package app.player6

internal enum class PlaybackMode {
    PASS_THROUGH, MEDIATE
}
