/*
 * Clears bookmarks by handing the call straight to the repository's clearBookmarks, with no error
 * handling added here.
 */
package bookmarks

import app.bookmark.repository.BookmarkRepository

class DeleteAllBookmarksUseCaseImpl(
    private val bookmarksRepo: BookmarkRepository,
) : DeleteAllBookmarksUseCase {
    override fun execute() {
        bookmarksRepo.clearBookmarks()
    }
}
