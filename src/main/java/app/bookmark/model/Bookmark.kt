package app.bookmark.model

import java.util.Date

/**
 * A saved post: its id, when it was bookmarked, its image, whether it is still bookmarked, and
 * its title per language.
 */
data class Bookmark(
    val id: String,
    val bookmarkedAt: Date?,
    val imageSrc: String?,
    val isBookmarked: Boolean,
    val title: Map<String, String>,
)
