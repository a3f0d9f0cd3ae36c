package cast.playback

import app.cast2.CastState
import io.reactivex.Observable as s_2

interface CastPlaybackSource {

  fun observeMediaItem(): s_2<CastState>

  /**
   * Playback transitions come through a separate stream from the media item stream.
   */
  fun observeCastState(): s_2<CastPlaybackState>
}
