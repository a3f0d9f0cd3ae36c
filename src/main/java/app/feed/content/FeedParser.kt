/*
 * Converts a batch of raw feed documents into Card objects keyed by id, in input order. Each
 * document passes through the shared map readers, FeedContentMapper for its content and the
 * InteractionDelegate for votes and totals. A card that throws while being built is logged and
 * left out. Category tags are fetched into a companion field shared by all instances and handed to
 * the content mapper, and each parse is timed by the performance monitor.
 */
package app.feed.content

import app.answer.Answer
import app.card.Card as Card2
import app.competition.CardStatus
import app.feed.usecase.UploadCategoriesUseCase
import app.hashtag.Hashtag
import transform.TransformerLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import performance.PerformanceMonitor
import logging.Logger

class FeedParser(
    private val interactionDelegate: InteractionDelegate,
    private val transformerLookup: TransformerLookup,
    private val performanceMonitor: PerformanceMonitor,
    private val uploadCategoriesUseCase: UploadCategoriesUseCase,
    scope: CoroutineScope = GlobalScope,
) : FeedItemMapper {

    /**
     * Every instance created while the shared cache is still empty launches its own fetch. A parse
     * that runs before a fetch finishes passes an empty tag list.
     */
    init {
        if (cachedTags.isEmpty()) {
            scope.launch {
                cachedTags = uploadCategoriesUseCase.getCategories()
            }
        }
    }

    override fun mapFeedItems(
        feedItems: Map<String, Map<String, Any>>,
        myVotes: Map<String, Set<Answer>>?
    ): LinkedHashMap<String, Card2> {
        Logger.info("user_session_feed_parse executed")
        performanceMonitor.start("user_session_feed_parse")

        try {
            val feedMap = LinkedHashMap<String, Card2>()
            // Only a Boolean true isDeleted excludes an item; a missing or other value keeps it.
            val filteredItems = feedItems.values.filter { it["isDeleted"] != true }

            filteredItems.forEach { feedMapValue ->
                val type = getString(feedMapValue, "type")

                val tags = feedMapValue["tags"] as? List<String> ?: emptyList()
                val language = feedMapValue["language"] as? String ?: "en"
                val status = getString(feedMapValue, "status")

                val id = getString(feedMapValue, "_id")

                try {
                    val card = Card2(
                        id = id,
                        cardContentType = type,
                        status = CardStatus.parseStatus(status),
                        content = FeedContentMapper.createContent(type, feedMapValue, language, transformerLookup, cachedTags),
                        interactions = interactionDelegate.resolveVoting(feedMapValue),
                        myVoting = interactionDelegate.resolveVotes(type, myVotes, feedMapValue),
                        dynamicLink = getString(feedMapValue, "dynamicLink", isConcrete = true),
                        totalComments = getLong(feedMapValue, "total_comments", isConcrete = true).toInt(),
                        created = readTimestamp(feedMapValue, "created").toDate(),
                        lastModified = readTimestamp(feedMapValue, "last_modified").toDate(),
                        tags = tags,
                        hashtags = parseHashtags(feedMapValue)
                    )
                    // A repeated id, including the empty id of several documents without _id,
                    // replaces the earlier card but keeps that card's first position.
                    feedMap[card.id] = card
                } catch (e: Exception) {
                    Logger.error(e, "FeedParser throwing exception ID $id")
                }
            }



            // The difference counts deleted items as well as failed ones. For example, 10 items
            // with 2 deleted and 1 failing give 7 cards and a reported 3.
            if (feedMap.size != feedItems.values.size) {
                Logger.warning("FeedParser failing mapping data, there were ${feedItems.values.size - feedMap.size} not showing due to bad casting")
            }

            return feedMap
        } finally {
            // Stopping in finally closes the measurement even if parsing throws.
            performanceMonitor.stop("user_session_feed_parse")
        }
    }

    /**
     * A missing or non-list hashtags value yields an empty list. A tag without String name and
     * display_name is logged and dropped.
     */
    private fun parseHashtags(content: Map<String, Any>?): List<Hashtag> {
        return (content?.get("hashtags") as? List<Map<String, Any?>>)?.mapNotNull { tag ->
            try {
                Hashtag(tag["name"] as String, tag["display_name"] as String)
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        } ?: emptyList()
    }

    companion object {
        private var cachedTags: List<String> = listOf()
    }
}
