/*
 * Closed set of cast session and playback events; because the hierarchy is sealed, a `when` over
 * it can be exhaustive without an else branch. Events that carry a payload are data classes, and
 * payload-free events are singleton objects.
 */
package cast.playback

import app.cast.adbreak.CastAdBreak

sealed class CastPlaybackState {

  data class CastSessionStarted(val deviceName: String = "") : CastPlaybackState()
  data class CastPlaybackSessionStart(val deviceName: String = "") : CastPlaybackState()
  /**
   * The last position may be null, which is also the default when none is passed.
   */
  data class CastSessionTerminated(val lastCastPositionMs: Long? = null) : CastPlaybackState()

  data class CastPlaybackLoading(val contentId: String) : CastPlaybackState()

  object CastSessionIdle : CastPlaybackState()

  data class CastPlaybackPlaying(val adBreaks: List<CastAdBreak>) : CastPlaybackState()

  object CastPlaybackPaused : CastPlaybackState()

  object CastPlaybackBuffering : CastPlaybackState()

  object CastPlaybackEnded : CastPlaybackState()

  data class CastPlaybackPositionUpdated(val positionMs: Long, val durationMs: Long) :
      CastPlaybackState()

  object CastPlaybackStopped : CastPlaybackState()
  object CastPlaybackIdle : CastPlaybackState()
}
