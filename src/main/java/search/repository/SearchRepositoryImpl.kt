/*
 * Implements SearchService by running every data-source call inside withContext on an injected
 * dispatcher. Recent searches are saved and subscribed to through SearchDataSource, with a count
 * read from remote config. Full results and suggestions both build a SearchRequest and send it
 * with the stored token. Each passes the reply through SearchResponseMapper. An ApiException from
 * either path is mapped by ErrorResponseMapper and rethrown as EntitlementsException.
 */
package search.repository

import app.auth.datasource.TokenStore
import app.auth.error2.ApiException
import app.inject.feed.SearchDataSource
import app.search2.SearchService
import app.searchresult.SearchResult
import config.remote.RemoteConfigReader
import entitlements.error.EntitlementsException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import search2.SearchCategory
import search2.SearchSummary
import search3.ErrorResponseMapper
import search3.SearchResponseMapper
import search4.SearchRequest

class SearchRepositoryImpl constructor(

    private val searchDS: SearchDataSource,
    private val dispatcher: CoroutineDispatcher,
    private val searchResultMapper: SearchResponseMapper,
    private val remoteConfigReader: RemoteConfigReader,
    private val searchErrorHandler: ErrorResponseMapper,
    private val sonicTokenDS: TokenStore
) : SearchService {

    /**
     * Secondary constructor that fixes the dispatcher to Dispatchers.IO; the primary one accepts
     * any dispatcher.
     */
    constructor(
        searchDS: SearchDataSource,
        searchResultMapper: SearchResponseMapper,
        remoteConfigReader: RemoteConfigReader,
        searchErrorHandler: ErrorResponseMapper,
        sonicTokenDS: TokenStore
    ) : this(
        searchDS,
        Dispatchers.IO,
        searchResultMapper,
        remoteConfigReader,
        searchErrorHandler,
        sonicTokenDS
    )

    override suspend fun addRecentSearch(query: String, category: String) =
        withContext(dispatcher) {
            searchDS.saveRecentSearch(query, category)
        }

    override suspend fun getRecentSearches(query: String): Flow<List<String>> =
        withContext(dispatcher) {
            // Read anew from remote config on every call rather than cached here.
            val searchRecentAndTrendingCount =
                remoteConfigReader.getLong("searchRecentAndTrendingCount")
            // Only creating the Flow runs on the dispatcher; withContext does not govern where it
            // is later collected.
            searchDS.subscribeToRecentSearches(query, searchRecentAndTrendingCount)
        }

    override suspend fun getSearchResults(
        query: String,
        searchTypeCategory: String,
        page: Int
    ): List<SearchResult> = withContext(dispatcher) {
        // The page argument goes into paginationCount with pagination switched on, and the
        // caller's category string becomes the filter.
        val searchRequest = SearchRequest(
            searchQuery = query,
            paginationCount = page,
            pagination = true,
            categoryFilter = searchTypeCategory
        )
        try {
            return@withContext searchResultMapper.mapFirstNonEmpty(
                searchDS
                    .getSearch(
                        token = sonicTokenDS.getToken().orEmpty(),
                        searchRequest = searchRequest
                    )
            )
        } catch (exception: ApiException) {
            // Only ApiException is converted here; any other exception propagates unchanged.
            throw EntitlementsException(searchErrorHandler.map(exception))
        }

    }

    override suspend fun getSearchSuggestions(query: String): SearchSummary =
        withContext(dispatcher) {
            // Suggestions always search every category and pass no pagination arguments, so other
            // request fields keep their defaults; the reply goes through map rather than
            // mapFirstNonEmpty.
            val request = SearchRequest(searchQuery = query, categoryFilter = SearchCategory.ALL.category)
            try {
                return@withContext searchResultMapper.map(
                    searchDS.getSearch(
                        token = sonicTokenDS.getToken().orEmpty(),
                        searchRequest = request
                    )
                )
            } catch (exception: ApiException) {
                // Same ApiException wrapping as in getSearchResults.
                throw EntitlementsException(searchErrorHandler.map(exception))
            }
        }
}
