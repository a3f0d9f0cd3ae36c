/*
 * Computes the horizontal pixel position of an ad marker on a time bar. It scales the marker time
 * against the time left after the tracker's last known position, then shifts the result by half
 * the scrubber padding and half the marker width. The padding comes from a dimension resource, or
 * 12 dp if reading it throws.
 */
package app.popup

import app.ads.overlay3.CastPositionTracker
import app.player2.Dimens
import com.veltavo.playerview.controls.ui.AdAwareTimeBar
import com.veltavo.playerview.dpToPx
import com.google.android.exoplayer2.util.Util

class AdMarkerPositioner(
        private val playerTimeConversionUtil: CastPositionTracker
) {

    private fun getScrubberPadding(scrubberTimeBar: AdAwareTimeBar) =
            try {
                scrubberTimeBar.resources.getDimensionPixelSize(Dimens.scrubberPadding)
            } catch (e: Exception) {
                12.dpToPx()
            }

    fun getMarkerPosition(adMarkerTimesMs: Long,
                          scrubberTimeBar: AdAwareTimeBar,
                          assetDuration: Long,
                          adMarkerWidth: Int): Int {
        val scrubberPadding = getScrubberPadding(scrubberTimeBar)
        val scrubberPaddingHalf = scrubberPadding / 2
        // The remaining time is clamped at zero, so a last known position past the asset's end
        // gives 0 rather than a negative duration.
        val duration = Math.max(0, assetDuration - playerTimeConversionUtil.lastKnownPositionMs)
        val markerWidthHalf = adMarkerWidth / 2
        val adTimeMs = Util.constrainValue(adMarkerTimesMs, 0, duration)

        // Available width of timebar, taking away the scrubber padding on each side:
        val availableWidth = scrubberTimeBar.width - scrubberPadding

        // Example: a 1000 px bar with 24 px padding leaves 976 px, and 30000 ms of 60000 ms maps
        // to 488. Adding 12 and 4 (for an 8 px marker) gives 504. A zero duration returns 0, which
        // also skips the division.
        return when (duration) {
            0L -> 0
            else -> ((availableWidth * adTimeMs) / duration).toInt() +
                    scrubberPaddingHalf + markerWidthHalf
        }
    }
}
