package app.feed.mapper2

import app.bookmark.Bookmark
import app.card.Card as Card2

class CardMapper {

    /**
     * Result always has collection = true and a titleMap with one entry keyed by language.
     */
    fun createCardModel(card: Card2, language: String): Bookmark {
        // A null or empty title falls back to the description, and becomes an empty string if both
        // are missing.
        val cardTitle = if (card.content?.title.isNullOrEmpty()) card.content?.description.orEmpty() else card.content?.title.orEmpty()
        return Bookmark(
            id = card.id,
            cardUrl = card.content?.url,
            collection = true,
            titleMap = mapOf(language to cardTitle)
        )
    }
}
