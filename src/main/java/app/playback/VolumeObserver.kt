/*
 * Publishes the music stream volume as a fraction of its maximum; for example, 7 of 15 gives about
 * 0.47. register() starts watching system settings and emits the current value at once, and each
 * settings change re-reads the volume. BehaviorSubject replays the latest value to new
 * subscribers.
 */
package app.playback

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The no-argument Handler binds onChange to the constructing thread's Looper, so build this on a
 * Looper thread.
 */
class VolumeObserver(private val context: Context) : ContentObserver(Handler()) {

    private val volumes = BehaviorSubject.create<Float>()

    private val audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    /**
     * Falls back to 1 without an AudioManager, though pushVolume then emits nothing.
     */
    private val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.toFloat() ?: 1f

    private fun pushVolume() {
        audioManager?.let {
            val currentVolume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
            volumes.onNext(toFraction(currentVolume))
        }
    }

    private fun toFraction(streamVolume: Int) = streamVolume.toFloat() / maxVolume

    fun getVolumes(): Observable<Float> = this.volumes

    fun register() {
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, this)
        pushVolume()
    }

    fun unregister() {
        context.contentResolver.unregisterContentObserver(this)
    }

    override fun onChange(selfChange: Boolean) {
        pushVolume()
    }
}
