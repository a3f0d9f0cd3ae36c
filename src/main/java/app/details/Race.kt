/*
 * Models one race with its broadcasts, images, route details and tabs, and exposes start and
 * finish times that are never null.
 */
package app.details

import app.localisation.LocalisedAsset
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

data class Race(
    val id: String,
    val localisedBroadcasts: List<Broadcast>? = null,
    val localisedAsset: LocalisedAsset? = null,
    val raceType: String? = null,
    val title: String? = null,
    val tier: Int? = null,
    val isHidden: Boolean? = null,
    val category: String? = null,
    val cityStart: String? = null,
    val cityFinish: String? = null,
    val nation: String? = null,
    val distance: Int? = null,
    val dynamicLink: String? = null,
    val schedule: Schedule? = null,
    val logo: MediaImage? = null,
    val heroImage: MediaImage? = null,
    val media: LinkedHashSet<MediaImage>,
    val feedFilter: String = "",
    val activityTabs: List<ActivityTab>? = null,
) {
    /**
     * A race without a schedule, or with a schedule that lacks a start, reports the epoch fallback
     * instead of null; finishTime works the same way.
     */
    val startTime: ZonedDateTime
        get() = schedule?.start ?: epochTime()

    val finishTime: ZonedDateTime
        get() = schedule?.finish ?: epochTime()

    /**
     * Long.MIN_VALUE milliseconds as a UTC time, an instant far before any real date.
     */
    private fun epochTime() = Instant.ofEpochMilli(Long.MIN_VALUE).atZone(ZoneOffset.UTC)
}
