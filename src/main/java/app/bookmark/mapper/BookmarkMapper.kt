/*
 * Converts bookmarks between the BookmarkDTO data shape and the Bookmark model field by field,
 * with no defaults or checks.
 */
package app.bookmark.mapper

import com.cytario.tourmalet.feed.bookmarks.data.model.BookmarkDTO
import app.bookmark.model.Bookmark

class BookmarkMapper {
    fun toBookmark(dto: BookmarkDTO): Bookmark = Bookmark(
        id = dto._id,
        bookmarkedAt = dto.bookmarkedAt,
        imageSrc = dto.imageSrc,
        isBookmarked = dto.isBookmarked,
        title = dto.title
    )

    /**
     * Arguments are positional, so their order must follow the BookmarkDTO constructor.
     */
    fun toDto(bookmark: Bookmark): BookmarkDTO = BookmarkDTO(
        bookmark.id,
        bookmark.bookmarkedAt,
        bookmark.imageSrc,
        bookmark.isBookmarked,
        bookmark.title
    )

}
