/*
 * Turns a newsfeed document into a feed item, choosing the variant from its raw content type.
 * Highlight documents become a single media item whose image, duration and subscription fields
 * come from the formatter, the locale source and the overlay state. Race update documents carry
 * route progress and the resource provider. Any other type stops mapping with an exception, so
 * callers must handle InvalidObjectException.
 */
package app.event2

import app.context.ResourceProvider
import fenmelio.FeedViewModel
import app.extensions.formatDuration
import app.feed.DocumentMapping
import app.feed.FeedItem
import content.ContentBlock as FeedCardModel
import app.format.TextFormatter
import app.locale3.LocaleSource
import newsfeed.Document
import app.player.PlayerOverlayState
import java.io.InvalidObjectException

class DocumentMapper(
    private val resources: ResourceProvider,
    private val formatter: TextFormatter,
    private val languagePreferences: LocaleSource
) : DocumentMapping {
    /**
     * Thrown when the parsed type is neither HIGHLIGHT nor RACE_UPDATE, with the raw content type
     * in the message.
     */
    @Throws(InvalidObjectException::class)
    override fun mapDocument(
        document: Document,
        viewModel: FeedViewModel,
        subscriptionStatus: PlayerOverlayState
    ): FeedItem {
        val content = document.content
        return when (FeedUpdateType.fromRawType(document.contentType)) {
            // Missing broadcast data becomes empty strings rather than nulls, so the id, type and
            // duration fall back to "". A document without media gets its image formatted from an
            // empty id.
            FeedUpdateType.HIGHLIGHT -> FeedItem.Highlight(
                id = content.broadcast?.videoID ?: "",
                mediaItems = listOf(
                    FeedCardModel.MediaItem2(
                        id = document.documentID,
                        type = content.broadcast?.type ?: "",
                        title = content.title,
                        description = content.description,
                        image = formatter.formatImageSize(
                            content.media.firstOrNull()?.mediaID ?: ""
                        ),
                        duration = content.broadcast?.durationMS?.formatDuration(
                            languagePreferences.getLanguage()
                        ) ?: "",
                        isLocked = subscriptionStatus is PlayerOverlayState.Subscribed,
                        subscriptionState = subscriptionStatus
                    )
                ),
                feedViewModel = viewModel
            )
            FeedUpdateType.RACE_UPDATE -> FeedItem.RaceUpdate(
                documentId = document.documentID,
                raceUpdate = FeedCardModel.RouteProgress(
                    kmToGo = content.kmToGo,
                    updateText = content.raceUpdateBodyText,
                    updatedTimestamp = content.updated
                ),
                resourceProvider = resources
            )
            else -> throw InvalidObjectException("Unsupported type + ${document.contentType}")
        }
    }
}
