package app.searchresult

import search2.SearchCategory

/**
 * Each subclass passes its own id and title up, so idSearch and title can be read the same way for
 * every kind. Only VideoResult chooses its searchType; the others fix it.
 */
sealed class SearchResult(
    val searchType: SearchCategory,
    val idSearch: String,
    open val title: String,
) {
    data class VideoResult(
        private val id: String,
        private val alternativeId: String,
        override val title: String,
        val description: String,
        val subtext: String,
        private val image: String?,
        val type: SearchCategory,
    ) : SearchResult(type, id, title) {
        val imageUrl: String? get() = image
    }

    data class PostResult(
        private val id: String,
        override val title: String,
        val description: String,
        private val image: String,
    ) : SearchResult(SearchCategory.POSTS, id, title) {
        val imageUrl: String get() = image
    }

    /**
     * The username is the title; the full name is read as the description.
     */
    data class UserResult(
        private val id: String,
        private val username: String,
        private val profileImage: String?,
        val isVerified: Boolean,
        private val name: String,
    ) : SearchResult(SearchCategory.USER, id, username) {
        val imageUrl: String? get() = profileImage
        val description: String get() = name
    }

    data class HashtagResult(
        private val id: String,
        override val title: String,
    ) : SearchResult(SearchCategory.HASHTAGS, id, title)
}
