/*
 * Exposes two Rx streams, one of CastState values and one of CastPlaybackState changes.
 */
package cast.playback

import app.cast2.CastState
import io.reactivex.Observable

interface CastPlaybackSource {

  fun observeMediaItem(): Observable<CastState>

  fun observeCastState(): Observable<CastPlaybackState>
}
