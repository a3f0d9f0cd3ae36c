/*
 * Requests audio focus gain through one request object, built in init with this instance as its
 * listener. The instance also remembers the last focus change the system reports. requestFocus
 * reuses the request and skips it while the last reported change is a gain.
 */
package player

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import logging.AppLogger

class AudioFocusRequester(context: Context) :
        AudioManager.OnAudioFocusChangeListener {

    /**
     * Holds the last value passed to onAudioFocusChange; it starts at 0, so the first requestFocus
     * call always reaches the system.
     */
    private var focusState: Int = 0
    private val audioManager = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)

    private val focusRequest: AudioFocusRequestCompat

    fun requestFocus() {
        // Only the listener updates focusState, so a granted request does not by itself stop the
        // next call; that needs a gain callback first.
        if (focusState == AudioManagerCompat.AUDIOFOCUS_GAIN) {
            return
        }
        val startResult = AudioManagerCompat.requestAudioFocus(audioManager, focusRequest)
        AppLogger.instance.logVerbose("Audio focus request result: $startResult")
    }

    override fun onAudioFocusChange(focusChange: Int) {
        focusState = focusChange
    }

    init {
        val focusRequestBuilder =
            AudioFocusRequestCompat
                    .Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
        val audioAttributeBuilder =
            AudioAttributesCompat.Builder()
        audioAttributeBuilder.setUsage(1)
        audioAttributeBuilder.setContentType(3)
        focusRequestBuilder.setAudioAttributes(audioAttributeBuilder.build())
        // Callbacks are posted through a Handler on the constructing thread's looper, so this
        // object must be created on a thread that has one.
        focusRequestBuilder.setOnAudioFocusChangeListener(this, Handler())
        focusRequest = focusRequestBuilder.build()
    }
}
