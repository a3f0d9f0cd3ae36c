package app.searchresult

import search2.SearchCategory

/**
 * Each subclass passes its own id and title up, so idSearch and title can be read the same way for
 * every kind. Only Video chooses its searchType; the others fix it.
 */
sealed class SearchResult(
    val searchType: SearchCategory,
    val idSearch: String,
    val title: String,
) {
    data class Video(
        private val id: String,
        private val alternativeId: String,
        private val _title: String,
        val description: String,
        val subtext: String,
        val imageUrl: String?,
        val type: SearchCategory,
    ) : SearchResult(type, id, _title)

    data class Post(
        private val id: String,
        private val _title: String,
        val description: String,
        val imageUrl: String,
    ) : SearchResult(SearchCategory.POSTS, id, _title)

    data class User(
        private val id: String,
        private val _title: String,
        val imageUrl: String?,
        val isVerified: Boolean,
        val fullName: String,
    ) : SearchResult(SearchCategory.USER, id, _title)

    data class Hashtags(
        private val id: String,
        private val _title: String,
    ) : SearchResult(SearchCategory.HASHTAGS, id, _title)
}
