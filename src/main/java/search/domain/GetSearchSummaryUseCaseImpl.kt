/*
 * Fetches search suggestions for a query. Only when some are returned does it record the query as
 * a recent search and return them.
 */
package search.domain

import app.search2.SearchService
import app.searchresult.ErrorResult
import entitlements.error.EntitlementsException
import search2.SearchSummary

class GetSearchSummaryUseCaseImpl(
    private val searchRepository: SearchService,
    private val writeRecentSearchUC: WriteRecentSearchUseCase
) : SearchSummaryUseCase {

    @Throws(EntitlementsException::class)
    override suspend fun execute(query: String): SearchSummary {
        val data = searchRepository.getSearchSuggestions(query)

        // A null or empty summary throws before anything is written, so the query is not recorded.
        if (data == null || data.isEmpty())
            throw EntitlementsException(ErrorResult.EmptyError)

        writeRecentSearchUC.execute(query)
        return data
    }
}
