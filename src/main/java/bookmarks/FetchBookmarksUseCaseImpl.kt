/*
 * Streams a user's bookmarks from the repository and logs any upstream failure instead of passing
 * it on to collectors.
 */
package bookmarks

import app.bookmark.repository.BookmarkRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import logging.Logger
import app.bookmark.model.Bookmark

class FetchBookmarksUseCaseImpl(
    private val bookmarksRepo: BookmarkRepository,
) : FetchBookmarksUseCase {
    override fun execute(userId: String): Flow<List<Bookmark>> {
        // catch logs the error and then ends the flow, so collectors see normal completion with no
        // further lists rather than an exception.
        return bookmarksRepo.observeBookmarks(userId)
            .catch { e ->
                Logger.tree.e(e, "Error FetchBookmarksUseCase ${e.cause} ${e.message}")
            }
    }
}
