/*
 * Turns a rendered component's collection items into content items for display. Items whose video
 * has a valid route become Video entries, and items with a link become Link entries. Both filters
 * run over the same list, so an item matching both produces two entries. All videos come first,
 * then all links, each group in input order. Schedule dates are converted with the local date
 * helpers. Viewing progress and live state come from the history mapper, and the coming-soon flag
 * comes from the expiry checker.
 */
package app.content.mapper

import app.collection.CollectionItem
import app.collection.Link
import app.collection.RouteResult as Route
import app.collection.ViewingHistory
import app.extensions.toLocalDateTime2 as toLocalDateTime
import app.extensions.toLocalTime2 as toLocalTime
import app.history.ViewingHistoryMapper
import app.platform.isNotNull
import app.video.GCNPlusComponentImage as ComponentImage
import app.video.ContentItem
import app.video2.VideoViewingHistory
import com.veltavo.luna.templateengine.ComponentRenderer
import java.util.Calendar

class ComponentItemMapper {

    private val progressTracker = ViewingHistoryMapper()
    private val windowChecker = ExpiryChecker()

    val componentMapper: (c: ComponentRenderer) -> List<ContentItem> = { c ->
        val videos = c.componentItems
            .filter { it.video?.route is Route.Valid }
            .map { itemMapper(c.collectionId, it) }
        val links = c.componentItems
            .filter { it.link.isNotNull() }
            .map { summaryMapper(c.collectionId, it) }
        (videos + links).toList()
    }

    /**
     * Only called for items that passed the Route.Valid filter, which the route cast depends on.
     * When a video field is missing, the result falls back to an empty string, null, false or an
     * empty list.
     */
    private val itemMapper: (collectionId: String, item: CollectionItem) -> ContentItem.Video = { collectionId, item ->
        with(item) {
            // The id joins the collection id and the primary id, so "c1" and "42" give "c142", and
            // a null primary id leaves "c1". A duration of 150000 ms gives 2 minutes, because
            // integer division drops the remainder. The item counts as coming soon if either its
            // schedule start or its earliest playable start falls within the next two weeks.
            ContentItem.Video(
                id = collectionId + (item.primaryId ?: ""),
                defaultImage = thumbnailUrl,
                portraitImage = item.getPortraitUrl(),
                videoId = video?.id ?: "",
                type = video?.videoType ?: "",
                title = video?.name ?: "",
                subtitle = video?.secondaryTitle ?: "",
                description = getDisplayTitle(),
                durationInMinutes = computeDurationMinutes(),
                releaseYear = formatReleaseYear(),
                analyticsId = video?.analyticsId ?: "",
                route = video?.route as Route.Valid,
                trailerId = video?.parentVideo?.id,
                requiredPackages = video?.contentPackages?.mapNotNull { it.name } ?: emptyList(),
                scheduledStartDate = video?.scheduleStart?.toLocalDateTime(),
                scheduledEndDate = video?.scheduleEnd?.toLocalDateTime(),
                endTime = video?.scheduleEnd?.toLocalTime(),
                publishStartDate = video?.publishStart?.toLocalDateTime(),
                earliestPlayableStart = video?.earliestPlayableStart?.toLocalDateTime(),
                isComingSoon = windowChecker.isExpiringSoon(
                    start = video?.scheduleStart?.toLocalDateTime(),
                    end = video?.earliestPlayableStart?.toLocalDateTime()
                ),
                isFavorite = video?.isFavorite ?: false,
                viewingHistory = progressTracker.toHistoryItem(computeDurationMinutes(), toViewingHistory(video?.viewingHistory)),
                isLiveListing = progressTracker.isWithinRange(
                    video?.broadcastType ?: "",
                    video?.scheduleStart?.toLocalDateTime(),
                    video?.scheduleEnd?.toLocalDateTime()
                )
            )
        }
    }

    /**
     * Missing link fields become empty strings or empty lists. The id is built the same way as for
     * videos.
     */
    private val summaryMapper: (collectionId: String, item: CollectionItem) -> ContentItem.Link = { collectionId, item ->
        with(item) {
            ContentItem.Link(
                id = collectionId + (item.primaryId ?: ""),
                linkId = link?.id ?: "",
                alias = link?.alias ?: "",
                title = link?.title ?: "",
                kind = link?.kind ?: "",
                images = link?.toLinkItems() ?: emptyList(),
                links = link?.toLinkRoutes() ?: emptyList(),
            )
        }
    }

    /**
     * milliseconds to minutes
     * null when no duration available
     */
    private fun CollectionItem.computeDurationMinutes(): Int? = this.video?.videoDuration?.let { it / 60000 }

    /**
     * Returns the source of the first image whose kind is "portrait". Returns null when no image
     * matches or the video has no images.
     */
    private fun CollectionItem.getPortraitUrl(): String? {
        return video?.images?.firstOrNull { it.kind == "portrait" }?.src
    }

    /**
     * The year is read in the default Calendar's time zone, so a publish start near midnight on
     * New Year can land in either year. A null video or publish start gives an empty string.
     */
    private fun CollectionItem.formatReleaseYear(): String {
        val airTime = this.video?.publishStart ?: return ""
        val calendar = Calendar.getInstance()
        calendar.time = airTime
        return calendar[Calendar.YEAR].toString()
    }

    /**
     * The long description when it is not empty, otherwise the description.
     */
    private fun CollectionItem.getDisplayTitle(): String {
        // A null long description also falls through to the short description, and when both are
        // null the result is empty.
        return this.video?.longDescription?.takeIf { it.isNotEmpty() }
            ?: this.video?.description ?: ""
    }

    /**
     * A missing history maps to a default VideoViewingHistory instead of null, so toHistoryItem
     * always receives a value.
     */
    private fun toViewingHistory(viewingHistory: ViewingHistory?):
        VideoViewingHistory = viewingHistory?.let {
        VideoViewingHistory(
            isViewed = it.isViewed,
            isCompleted = it.isCompleted,
            position = it.position,
        )
    } ?: VideoViewingHistory()

    /**
     * Null image sources become empty strings, and width and height are copied unchanged.
     */
    private fun Link.toLinkItems() =
        this.images.map {
            ComponentImage(
                src = it.src ?: "",
                width = it.width,
                height = it.height,
            )
        }

    /**
     * Invalid routes are kept as empty strings instead of being dropped, so the result has one
     * entry per linked route.
     */
    private fun Link.toLinkRoutes() =
        this.linkedContentRoutes.map { if (it is Route.Valid) it.url else "" }

    companion object
}
