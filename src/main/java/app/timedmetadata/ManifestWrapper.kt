/*
 * Wraps an untyped ExoPlayer manifest and classifies it by runtime type as HLS, DASH or
 * unsupported. It exposes per-format views: HLS tags, DASH event streams gathered across all
 * periods, per-period start data and the DASH presentation delay. Inner wrappers read the manifest
 * through HlsManifestReader or DashManifestReader. Every accessor builds a new wrapper and
 * metadata object, so nothing is cached between calls. Unsupported manifests yield null, or 0 for
 * the delay.
 */
package app.timedmetadata

import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.EventStream
import com.google.android.exoplayer2.source.hls.HlsManifest
import app.player.manifest.DashManifestReader
import app.player.manifest.HlsManifestReader

class ManifestWrapper(private val exoplayerManifest: Any) {
    /**
     * Each publisher and DashPeriodTimestampResolver accepts one of these subclasses through a
     * safe cast and ignores the others.
     */
    sealed class ManifestMetadata {
        class HlsTagsMetadata(val tags: List<String>) : ManifestMetadata()
        class DashEventStreamsMetadata(val eventStreams: List<EventStream>) : ManifestMetadata()
        class DashPeriodMetadata(val currentPeriodStart: Long, val availabilityStartTime: Long) : ManifestMetadata()
    }

    enum class ManifestType {
        HLS_MANIFEST,
        DASH_MANIFEST,
        UNSUPPORTED_MANIFEST
    }

    class HlsManifestWrapper(private val hlsManifest: HlsManifestReader) {
        val tags: ManifestMetadata.HlsTagsMetadata
            get() = ManifestMetadata.HlsTagsMetadata(hlsManifest.getTags())
    }

    class DashManifestWrapper(private val dashManifest: DashManifestReader) {
        val eventStreams: ManifestMetadata.DashEventStreamsMetadata
            get() = dashManifest.run {
                // Streams from all periods are appended in period order into one flat list that
                // keeps no record of which period each stream came from.
                val eventStreams = mutableListOf<EventStream>()
                (0 until getPeriodCount()).forEach { index ->
                    eventStreams.addAll(getPeriod(index).let(dashManifest::getEventStreams))
                }
                ManifestMetadata.DashEventStreamsMetadata(eventStreams)
            }

        /**
         * Pairs the chosen period's start with the manifest-wide availability start. For example,
         * a period start of 30000 and an availability start of 1000000 resolve to 1030000 in
         * DashPeriodTimestampResolver.
         */
        fun getPeriodMetadata(currentPeriodIndex: Int) : ManifestMetadata.DashPeriodMetadata {
            val period = dashManifest.getPeriod(currentPeriodIndex)
            return ManifestMetadata.DashPeriodMetadata(
                dashManifest.getStartMs(period),
                dashManifest.availabilityStartTimeMs
            )
        }

        val suggestedPresentationDelayMs: Long
            get() = dashManifest.suggestedPresentationDelayMs
    }

    /**
     * Re-evaluated with type checks on every access, with HLS tested before DASH.
     */
    private val manifestType: ManifestType
        get() = when (exoplayerManifest) {
            is HlsManifest -> ManifestType.HLS_MANIFEST
            is DashManifest -> ManifestType.DASH_MANIFEST
            else -> ManifestType.UNSUPPORTED_MANIFEST
        }

    /**
     * Returns only bulk metadata, meaning HLS tags or DASH event streams. DASH period timing comes
     * from getPeriodMetadata.
     */
    fun getMetadata(): ManifestMetadata? {
        return when (manifestType) {
            ManifestType.HLS_MANIFEST -> asHlsManifest()?.tags
            ManifestType.DASH_MANIFEST -> asDashManifest()?.eventStreams
            else -> null
        }
    }

    fun asDashManifest(): DashManifestWrapper? {
        return (exoplayerManifest as? DashManifest)?.let { DashManifestWrapper(DashManifestReader(it)) }
    }

    fun asHlsManifest(): HlsManifestWrapper? {
        return (exoplayerManifest as? HlsManifest)?.let { HlsManifestWrapper(HlsManifestReader(it)) }
    }

    /**
     * A missing DASH wrapper falls back to 0 and a negative delay is raised to 0. For example,
     * -500 gives 0 while 4000 stays 4000.
     */
    fun getSuggestedPresentationDelayMs(): Long {
        return when (manifestType) {
            // never negative
            ManifestType.DASH_MANIFEST -> maxOf(asDashManifest()?.suggestedPresentationDelayMs ?: 0L, 0L)
            else -> 0L
        }
    }

    /**
     * The DASH availability start time in ms; other manifests give null.
     */
    fun getAvailabilityStartTime(): Long? = (exoplayerManifest as? DashManifest)?.availabilityStartTimeMs

    /**
     * Only DASH manifests give period metadata, and every other type returns null.
     */
    fun getPeriodMetadata(currentPeriodIndex: Int) : ManifestMetadata? {
        return when (manifestType) {
            ManifestType.DASH_MANIFEST -> asDashManifest()?.getPeriodMetadata(currentPeriodIndex)
            else -> null
        }
    }

}
