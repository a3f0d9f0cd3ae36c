package app.ads.overlay

import android.view.KeyEvent
import app.player6.PlayerSession

/**
 * A television remote's media keys for the player: DiscoveryPlayerViewPresenter hands it the key
 * events on a television (DiscoveryPlayerView keeps the play and pause keys from its children).
 * Play/pause toggles playback, play and pause set it; after release() it handles no more keys.
 */
class PlayerKeyHandler(
    private val dispatcher: PlayerControlsDispatcher,
    private val session: PlayerSession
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
    }
}
