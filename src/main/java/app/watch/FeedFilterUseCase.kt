/*
 * Contract for applying a feed filter given as a query string.
 */
package app.watch

interface FeedFilterUseCase {
    suspend fun setFilter(filter: String)
}
