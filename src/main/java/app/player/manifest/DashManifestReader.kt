/*
 * Wraps an ExoPlayer DashManifest and passes through its availability start, suggested
 * presentation delay and period list, plus each period's event streams and start offset.
 */
package app.player.manifest

import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.EventStream
import com.google.android.exoplayer2.source.dash.manifest.Period

class DashManifestReader(private val dashManifest: DashManifest) {

    val availabilityStartTimeMs: Long
        get() = dashManifest.availabilityStartTimeMs

    fun getEventStreams(period: Period): MutableList<EventStream> =
        period.eventStreams

    /**
     * Index must lie in 0 until getPeriodCount(), and the manifest itself does the lookup.
     */
    fun getPeriod(index: Int): Period =
        dashManifest.getPeriod(index)

    fun getPeriodCount(): Int =
        dashManifest.periodCount

    fun getStartMs(period: Period): Long =
        period.startMs

    val suggestedPresentationDelayMs: Long
        get() = dashManifest.suggestedPresentationDelayMs
}
