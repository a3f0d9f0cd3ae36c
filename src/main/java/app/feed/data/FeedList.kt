package app.feed.data

import app.card.Card as Card2
import app.feed.transition.FeedChange

/**
 * Empty defaults give a list with no cards and a FeedChange.getEmpty() source.
 */
data class FeedList(
    val listCards: Map<String, Card2> = mapOf(),
    val listCardsSource: FeedChange = FeedChange.getEmpty(),
)
