/*
 * Two singleton playback commands, resume and pause, passed to the fullscreen controller.
 */
package player.model

sealed class PlaybackAction {
    object Resume: PlaybackAction()
    object Pause: PlaybackAction()
}
