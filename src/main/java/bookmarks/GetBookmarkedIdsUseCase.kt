package bookmarks

import kotlinx.coroutines.flow.Flow

/**
 * Stream of the bookmarked ids.
 */
interface GetBookmarkedIdsUseCase {
    /**
     * Each emission is the full current set of ids, not a delta.
     */
    fun execute(): Flow<Set<String>>
}
