/*
 * Defines a remote search that may throw ApiException, plus saving and observing a user's recent
 * search queries as a stream of strings.
 */
package app.inject.feed

import app.auth.error2.ApiException
import com.cytario.tourmalet.search.data.model.SearchResultDataResponse
import kotlinx.coroutines.flow.Flow
import search4.SearchRequest

interface SearchDataSource {
    @Throws(ApiException::class)
    suspend fun getSearch(token: String, searchRequest: SearchRequest): SearchResultDataResponse
    fun subscribeToRecentSearches(userID: String, limitCount: Long): Flow<List<String>>
    suspend fun saveRecentSearch(firebaseUserID: String, recentSearchQuery: String)


}
