/*
 * Contract for turning a query into a SearchSummary. It may throw EntitlementsException.
 */
package search.domain

import entitlements.error.EntitlementsException
import search2.SearchSummary

interface SearchSummaryUseCase {
    @Throws(EntitlementsException::class)
    suspend fun execute(query: String): SearchSummary
}
