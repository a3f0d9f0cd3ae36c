/*
 * Contract that maps a user id to a stream of bookmark lists.
 */
package bookmarks

import kotlinx.coroutines.flow.Flow
import app.bookmark.model.Bookmark

interface FetchBookmarksUseCase {
    fun execute(userId: String): Flow<List<Bookmark>>
}
