package app.feed.content

import app.answer.Answer
import app.card.Card as Card2

/**
 * Converts raw feed item documents into card data models.
 */
interface FeedItemMapper {

    /**
     * Maps a Map of feed item documents into a map of cards.
     *
     * @param feedItems map of feed item ID to raw document data
     * @param myVotes the user's votes
     * @return map of [Card2]
     */
    fun mapFeedItems(
        feedItems: Map<String, Map<String, Any>>,
        myVotes: Map<String, Set<Answer>>? = null
    ): LinkedHashMap<String, Card2>

}
