package search.domain

import kotlinx.coroutines.flow.Flow

/**
 * Both the returned flow and each emitted list may be null.
 */
interface RecentSearchUseCase {
    suspend fun execute(): Flow<List<String>?>?
}
