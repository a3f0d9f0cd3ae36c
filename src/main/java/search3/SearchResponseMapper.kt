/*
 * Converts a search response into domain results. map builds a SearchSummary holding every
 * category. mapFirstNonEmpty returns only the first category that has items. Each per-category
 * mapper turns a null list into an empty one. It catches any exception thrown while building a
 * single item, logs it and drops only that item, so one bad entry never fails the whole response.
 */
package search3

import logging.Logger
import app.searchresult.SearchResult
import com.cytario.teide.authentication.domain.entity.UserTypeHolder
import com.cytario.tourmalet.search.data.model.HashtagResponse
import com.cytario.tourmalet.search.data.model.PostSearchResponse
import com.cytario.tourmalet.search.data.model.SearchResultDataResponse
import com.cytario.tourmalet.search.data.model.SonicResponse
import com.cytario.tourmalet.search.data.model.UserResultResponse
import search2.SearchCategory
import search2.SearchSummary

class SearchResponseMapper {

    /**
     * Post id and title are passed through as they are, while a missing description or image
     * becomes an empty string.
     */
    private fun mapPosts(posts: List<PostSearchResponse>?): List<SearchResult.PostResult> =
        posts?.mapNotNull { post ->
            try {
                SearchResult.PostResult(
                    id = post.id,
                    title = post.title,
                    description = post.description.orEmpty(),
                    image = post.image.orEmpty(),
                )
            } catch (e: Exception) {
                // Only the message is logged and the item is dropped through mapNotNull.
                Logger.d("Search mapping error: ${e.message}")
                null
            }
        }.orEmpty()

    /**
     * Both id and title default to empty strings, so a hashtag is kept even with no data.
     */
    private fun mapHashtags(hashtags: List<HashtagResponse>?): List<SearchResult.HashtagResult> =
        hashtags?.mapNotNull { hashtag ->
            try {
                SearchResult.HashtagResult(
                    id = hashtag.id.orEmpty(),
                    title = hashtag.title.orEmpty(),
                )
            } catch (e: Exception) {
                Logger.d("Search mapping error: ${e.message}")
                null
            }
        }.orEmpty()

    /**
     * The caller supplies the category, because the same response type serves both films and
     * races.
     */
    private fun mapSonics(sonic: List<SonicResponse>?, type: SearchCategory): List<SearchResult.VideoResult> =
        sonic?.mapNotNull { sonic ->
            try {
                SearchResult.VideoResult(
                    id = sonic.id,
                    alternativeId = sonic.alternativeId,
                    title = sonic.title,
                    description = sonic.description.orEmpty(),
                    subtext = sonic.subtext.orEmpty(),
                    image = sonic.image.orEmpty(),
                    type = type,
                )
            } catch (e: Exception) {
                Logger.d("Search mapping error: ${e.message}")
                null
            }
        }.orEmpty()

    /**
     * The name joins the first and last parts with a space and trims it. First Ann with a null
     * last part gives "Ann", and both missing gives "".
     */
    private fun mapUsers(users: List<UserResultResponse>?): List<SearchResult.UserResult> =
        users?.mapNotNull { user ->
            try {
                SearchResult.UserResult(
                    id = user.iD,
                    username = user.username,
                    profileImage = user.profileImage,
                    isVerified = UserTypeHolder.isVerifiedType(user.userType),
                    name = "${user.displayName?.first.orEmpty()} ${user.displayName?.last.orEmpty()}".trim()
                )
            } catch (e: Exception) {
                Logger.d("Search mapping error: ${e.message}")
                null
            }
        }.orEmpty()

    /**
     * Films come from gcnPlus and races from raceTv, and every category is always present,
     * possibly empty.
     */
    fun map(dto: SearchResultDataResponse): SearchSummary =
        with(dto.data) {
            SearchSummary(
                users = mapUsers(users),
                posts = mapPosts(posts),
                films = mapSonics(gcnPlus, SearchCategory.FILMS),
                races = mapSonics(raceTv, SearchCategory.RACES),
                hashtags = mapHashtags(hashtags),
            )
        }

    /**
     * Priority is users, posts, races, films, then hashtags. Races are checked before films here,
     * unlike the field order in map.
     */
    fun mapFirstNonEmpty(dto: SearchResultDataResponse): List<SearchResult> =
        with(dto.data) {
            when {
                // Emptiness is tested on the raw list, so a non-empty list whose items all fail
                // mapping still wins and yields an empty result.
                !users.isNullOrEmpty() -> mapUsers(users)
                !posts.isNullOrEmpty() -> mapPosts(posts)
                // For example, with no users or posts, and with raceTv holding two items, this
                // returns two VideoResult items of type RACES.
                !raceTv.isNullOrEmpty() -> mapSonics(raceTv, SearchCategory.RACES)
                !gcnPlus.isNullOrEmpty() -> mapSonics(gcnPlus, SearchCategory.FILMS)
                !hashtags.isNullOrEmpty() -> mapHashtags(hashtags)
                else -> emptyList()
            }
        }
}
