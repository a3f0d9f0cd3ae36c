package app.ads.overlay

import android.view.KeyEvent
import android.view.View
import app.player6.PlayerSession

/**
 * A television remote's media keys for the player: DiscoveryPlayerViewPresenter hands it the key
 * events on a television (DiscoveryPlayerView keeps the play and pause keys from its children).
 * Play/pause toggles playback, play and pause set it; after release() it handles no more keys.
 * ControlsBinderFactory builds it for the player view with the session scope's controls, which
 * it releases with itself.
 */
class PlayerKeyHandler(
    private val playerView: View,
    private val dispatcher: PlayerControlsDispatcher,
    private val session: PlayerSession,
    private val controls: PlayerControlsView
) {
    private var released = false

    fun onKeyEvent(event: KeyEvent) {
        if (released || event.action != KeyEvent.ACTION_DOWN || event.repeatCount > 0) return
        when (event.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> dispatcher.dispatch(PlayerControlsDispatcher.Action.PlayingToggle)
            KeyEvent.KEYCODE_MEDIA_PLAY -> if (!session.isPlaying()) dispatcher.dispatch(PlayerControlsDispatcher.Action.PlayingToggle)
            KeyEvent.KEYCODE_MEDIA_PAUSE -> if (session.isPlaying()) dispatcher.dispatch(PlayerControlsDispatcher.Action.PlayingToggle)
        }
    }

    fun release() {
        released = true
        controls.release()
    }
}
