package app.feed.mapper2

import app.bookmark.model.Bookmark
import app.card.Card as Card2

class CardMapper {

    /**
     * Result is always bookmarked and has a title map with one entry keyed by language.
     */
    fun createCardModel(card: Card2, language: String): Bookmark {
        // A null or empty title falls back to the description, and becomes an empty string if both
        // are missing.
        val cardTitle = if (card.content?.title.isNullOrEmpty()) card.content?.description.orEmpty() else card.content?.title.orEmpty()
        return Bookmark(
            id = card.id,
            bookmarkedAt = null,
            imageSrc = card.content?.getFirstMediaUrl(),
            isBookmarked = true,
            title = mapOf(language to cardTitle)
        )
    }
}
