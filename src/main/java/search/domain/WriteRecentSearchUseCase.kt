/*
 * Contract for storing one search query as a recent search.
 */
package search.domain

interface WriteRecentSearchUseCase {
    suspend fun execute(searchQuery: String)
}
