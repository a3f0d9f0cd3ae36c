package app.zaldarex

import app.feed.FeedItem
import content.ContentBlock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The rows of a race tab that is not a live feed: the tab's documents (the race's sub-collection
 * named by the tab, as the live tabs read theirs), each with rich text becoming a rich-text row in
 * the order given. A failed read reaches the caller as an exception.
 */
class WatchFeedUseCaseImpl(private val tabDocuments: ZaldaRexUseCase) : WatchFeedUseCase {
    override fun execute(raceId: String, tabFilter: String): Flow<List<FeedItem>> =
        tabDocuments.execute(raceId, tabFilter).map { result ->
            result.getOrThrow().mapNotNull { document ->
                document.content.richText.takeIf { it.isNotEmpty() }?.let {
                    FeedItem.RichText(document.documentID, listOf(ContentBlock.HtmlBlock(it)))
                }
            }
        }
}
