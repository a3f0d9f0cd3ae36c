/*
 * Builds media sessions backed by the platform MediaSession, and ExoPlayer connectors for them.
 * Each connector gets a media button handler that consumes fast-forward and rewind key events and
 * lets every other event through.
 */
package mediasession

import android.content.Context
import android.content.Intent
import android.media.session.MediaSession
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

class MediaSessionFactory(private val context: Context) {
    fun createMediaSession(): MediaSessionCompat? {
        // Each call creates a new platform session with a fixed tag. Callers own the result and
        // must release it.
        return MediaSessionCompat.fromMediaSession(context, MediaSession(context, "DiscoPlayer"))
    }

    fun createConnector(mediaSessionCompat: MediaSessionCompat): MediaSessionConnector {
        val mediaSessionConnector = MediaSessionConnector(mediaSessionCompat)
        // The handler is set before the connector is returned, so it is in place before the caller
        // attaches a player.
        mediaSessionConnector.setMediaButtonEventHandler { player, event -> isRewindOrFastForward(player, event) }
        return mediaSessionConnector
    }

    companion object {
        // Returning true consumes rewind and fast forward media button events.
        private fun isRewindOrFastForward(player: Player, event: Intent): Boolean {
            val keyEvent = event.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
            // An intent without a KeyEvent extra gives a null keyCode, which falls to else and is
            // not consumed.
            return when (keyEvent?.keyCode) {
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
                KeyEvent.KEYCODE_MEDIA_REWIND -> true
                else -> false
            }
        }
    }
}
