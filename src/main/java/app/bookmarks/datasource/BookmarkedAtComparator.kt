/*
 * Comparator that sorts bookmarks newest first by bookmarkedAt.
 */
package app.bookmarks.datasource

import com.cytario.tourmalet.feed.bookmarks.data.model.BookmarkDTO

/**
 * Orders bookmarks by [BookmarkDTO.bookmarkedAt], newest first.
 */
class BookmarkedAtComparator : Comparator<BookmarkDTO> {
    override fun compare(
        o1: BookmarkDTO?,
        o2: BookmarkDTO?
    ): Int {
        // Swapped arguments give descending order; null timestamps sort last.
        return compareValues(o2?.bookmarkedAt, o1?.bookmarkedAt)
    }
}
