/*
 * Contract for a paged search within one category. Page defaults to 0, and failures surface as
 * EntitlementsException.
 */
package search.domain

import app.searchresult.SearchResult
import entitlements.error.EntitlementsException
import search2.SearchCategory

interface SearchUseCase {
    @Throws(EntitlementsException::class)
    suspend fun execute(query: String, searchType: SearchCategory, page: Int = 0): List<SearchResult>
}
