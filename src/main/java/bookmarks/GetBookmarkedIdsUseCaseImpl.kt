/*
 * Exposes the repository's stream of bookmarked id sets unchanged, with no mapping or error
 * handling added.
 */
package bookmarks

import app.bookmark.repository.BookmarkRepository
import kotlinx.coroutines.flow.Flow

class GetBookmarkedIdsUseCaseImpl(
    private val bookmarksRepo: BookmarkRepository,
) : GetBookmarkedIdsUseCase {
    override fun execute(): Flow<Set<String>> {
        return bookmarksRepo.observeBookmarkedIds()
    }
}
