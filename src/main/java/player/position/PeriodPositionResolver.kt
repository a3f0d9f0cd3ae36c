/*
 * Converts a window-relative playback position into an offset inside a given period of an
 * ExoPlayer Timeline.
 */
package player.position

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline

class PeriodPositionResolver {
  fun resolve(
      currentTimeline: Timeline,
      currentPeriodIndex: Int,
      currentWindowIndex: Int,
      currentPosition: Long
  ): PeriodPosition {
      // getPeriod and getWindow fill the shared instances declared below, so concurrent calls on
      // one resolver would overwrite each other's data.
      val currentPeriod = currentTimeline.getPeriod(currentPeriodIndex, period)
      val currentWindow = currentTimeline.getWindow(currentWindowIndex, window)
      // The millisecond position goes to ExoPlayer in microseconds; the returned pair holds the
      // period uid first and the microsecond offset second.
      val periodPosition = currentTimeline.getPeriodPosition(
          currentWindow,
          currentPeriod,
          currentWindowIndex,
          C.msToUs(currentPosition)
      )
      return PeriodPosition(
          positionInPeriodMs = C.usToMs(periodPosition.second),
          periodUid = periodPosition.first
      )
  }

  private val period = Timeline.Period()
  private val window = Timeline.Window()
}
