/*
 * Models the two kinds of item a content collection can hold: a playable Video with schedule,
 * entitlement and history data, or a Link with images and link targets. Being sealed, a when over
 * items can be exhaustive.
 */
package app.video

import app.collection.RouteResult
import app.navigation3.VideoHistorySummary
import java.time.LocalDateTime
import java.time.LocalTime

sealed class ContentItem {
    /**
     * The nullable schedule dates feed getNextAvailableTime, which prefers scheduledStartDate over
     * earliestPlayableStart while each is still in the future.
     */
    data class Video(
        val id: String,
        val defaultImage: String,
        val portraitImage: String?,
        val videoId: String,
        val type: String,
        val title: String,
        val subtitle: String,
        val description: String,
        val durationInMinutes: Int?,
        val releaseYear: String,
        val analyticsId: String,
        val route: RouteResult.Valid,
        val trailerId: String?,
        val requiredPackages: List<String>,
        val scheduledStartDate: LocalDateTime?,
        val scheduledEndDate: LocalDateTime?,
        val endTime: LocalTime?,
        val publishStartDate: LocalDateTime?,
        val earliestPlayableStart: LocalDateTime?,
        val isComingSoon: Boolean,
        val isFavorite: Boolean,
        val viewingHistory: VideoHistorySummary,
        val isLiveListing: Boolean,
    ) : ContentItem()

    /**
     * Image dimensions may be null, so consumers must handle images without a known size.
     */
    data class Link(
        val id: String,
        val linkId: String,
        val alias: String,
        val title: String,
        val kind: String,
        val images: List<GCNPlusComponentImage>,
        val links: List<String>,
    ) : ContentItem()
}
