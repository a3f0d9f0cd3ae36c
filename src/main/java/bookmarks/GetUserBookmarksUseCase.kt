/*
 * Contract for a stream of bookmark lists that needs no id from the caller.
 */
package bookmarks

import kotlinx.coroutines.flow.Flow
import app.bookmark.model.Bookmark

interface GetUserBookmarksUseCase {
    fun execute(): Flow<List<Bookmark>>
}
