/*
 * Runs a paged search. It maps the requested SearchCategory to a catalog category by position,
 * asks the search service for that page, and records the query as recent only when results come
 * back.
 */
package search.domain

import app.search.SearchTypeCatalog
import app.search2.SearchService
import app.searchresult.ErrorResult
import app.searchresult.SearchResult
import entitlements.error.EntitlementsException
import search2.SearchCategory

class SearchUseCaseImpl(
    private val searchRepository: SearchService,
    private val writeRecentSearchUC: WriteRecentSearchUseCase,
    private val searchTypeExperiment: SearchTypeCatalog
) : SearchUseCase {

    @Throws(EntitlementsException::class)
    override suspend fun execute(query: String, searchType: SearchCategory, page: Int):
            List<SearchResult> {
        val category = searchTypeExperiment.categoryAt(searchType.position)
        val results = searchRepository.getSearchResults(query, category, page)

        // Any empty page throws instead of returning an empty list. For example, page 3 with no
        // results throws, and the query is not recorded.
        if (results.isEmpty())
            throw EntitlementsException(ErrorResult.EmptyError)

        writeRecentSearchUC.execute(query)
        return results
    }
}
