/*
 * Implements CastControls and CastEvents without a cast manager. All ten observe methods, stop2
 * and release forward to the given event observer. Playback commands do nothing, and queries
 * report disconnected, not playing, position 0 and empty track streams. The two preference setters
 * only store their values; getDeviceName reads back the audio one.
 */
package cast4

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import app.cast7.CastConnectionMetadata
import app.cast7.CastTrack
import io.reactivex.Observable

internal class NoOpCastController(
  private val castEventObserver: CastEvents
) : CastControls, CastEvents {
  /**
   * Written by selectDevice; nothing else in this class reads it.
   */
  private var preferredTextLanguage: String? = null
  /**
   * Written by loadMedia and returned by getDeviceName.
   */
  private var preferredAudioTrack: String? = null



  override fun observeCastingState() = castEventObserver.observeCastingState()

  override fun observeDeviceNames() = castEventObserver.observeDeviceNames()

  override fun observeErrors() = castEventObserver.observeErrors()

  override fun observeEvents(): Observable<CastEvents.Event> = castEventObserver.observeEvents()

  override fun observeLoading() = castEventObserver.observeLoading()

  override fun observeMediaItems() = castEventObserver.observeMediaItems()

  override fun observePosition() = castEventObserver.observePosition()

  override fun observeStateChanges() = castEventObserver.observeStateChanges()

  override fun observeSeeks() = castEventObserver.observeSeeks()

  override fun stop2() {
    castEventObserver.stop2()
  }

  /**
   * Makes no subscriptions, so no playlist item or cast state is ever acted on here.
   */
  override fun playContent(metaData: CastConnectionMetadata?) {
  }

  /**
   * Queue, devices and current or next track come from Observable.empty(), never from a cast manager.
   */
  override fun getQueue(): Observable<List<CastTrack>> = Observable.empty()

  /**
   * Always false, so callers that check the connection take their not-connected path.
   */
  override fun isConnected(): Boolean {
    return false
  }

  override fun startCasting() {}

  /** Set the MediaRouteButton for this CastController */
  override fun setMediaRouteButton(customCastButton: MediaRouteButton) {

  }

  override fun observeBuffering(): Observable<CastEvents.Event> = castEventObserver.observeBuffering()

  override fun release() = castEventObserver.release()

  /**
   * Completes at once with no device list, like the other track queries here.
   */
  override fun getCastDevices() = Observable.empty<List<CastTrack>>()

  override fun attachFragment(activity: FragmentActivity) {}

  /** CastControls */
  override fun pausePlayback2() {}

  override fun seekTo2(positionMs: Long) {}

  override fun stopCasting() {}

  override fun isPlaying3() = false

  /**
   * Fixed at 0, since no position events are cached here.
   */
  override fun getPositionMs(): Long {
    return 0L
  }

  /**
   * Keeps the name in preferredTextLanguage, matching CastPlayerController.selectDevice.
   */
  override fun selectDevice(name: String?) {
    preferredTextLanguage = name
  }

  override fun loadMedia(audioTrack: String?) {
    preferredAudioTrack = audioTrack
  }

  /**
   * Track selection is ignored; nothing is stored.
   */
  override fun loadVideo(languageCode: String, explict: Boolean) {}

  override fun queueVideo(language: String?, explict: Boolean) {}

  override fun getCurrentVideo(): Observable<CastTrack> = Observable.empty<CastTrack>()

  override fun getNextVideo(): Observable<CastTrack> = Observable.empty<CastTrack>()

  /**
   * Returns whatever loadMedia last stored, or null before any call.
   */
  override fun getDeviceName() = preferredAudioTrack
}
