/*
 * Declares the cast control surface: attaching to an activity and a route button, choosing a
 * device, starting and stopping casting, loading, queueing and seeking media, pausing, and reading
 * the connection, playback, position, device name and queue state.
 */
package cast4

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import app.cast7.CastConnectionMetadata
import app.cast7.CastTrack
import io.reactivex.Observable

/**
 * Extends CastEvents, so implementations also supply the event streams and the release and stop2
 * calls.
 */
interface CastControls : CastEvents {

  fun attachFragment(activity: FragmentActivity)
  fun setMediaRouteButton(button: MediaRouteButton)

  fun isConnected(): Boolean

  fun isPlaying3(): Boolean

  fun getCurrentVideo(): Observable<CastTrack>

  fun getNextVideo(): Observable<CastTrack>

  fun getQueue(): Observable<List<CastTrack>>

  fun getCastDevices(): Observable<List<CastTrack>>

  fun selectDevice(name: String?)

  fun startCasting()

  fun stopCasting()

  fun playContent(metadata: CastConnectionMetadata?)

  fun queueVideo(newUid: String?, next: Boolean)

  fun loadVideo(uid: String, startNow: Boolean)

  fun seekTo2(millis: Long)

  fun getPositionMs(): Long

  fun loadMedia(uid: String?)

  fun getDeviceName(): String?

  fun pausePlayback2()


}
