/*
 * Contract for getting recent search strings as a Flow of lists.
 */
package search.domain

import kotlinx.coroutines.flow.Flow

interface RecentSearchUseCase {
    suspend fun execute(): Flow<List<String>>
}
