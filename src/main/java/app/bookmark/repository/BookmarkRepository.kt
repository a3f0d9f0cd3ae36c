/*
 * Declares bookmark operations: flows of a user's bookmarks or of all bookmarked ids, suspend add
 * and remove that return Result, and synchronous check and clear calls.
 */
package app.bookmark.repository

import app.bookmark.model.Bookmark
import kotlinx.coroutines.flow.Flow

interface BookmarkRepository {

    fun observeBookmarks(userId: String): Flow<List<Bookmark>>
    fun observeUserBookmarks(userId: String): Flow<List<Bookmark>>
    fun observeBookmarkedIds(): Flow<Set<String>>

    suspend fun addBookmark(bookmark: Bookmark): Result<Unit>
    suspend fun removeBookmark(bookmarkId: String): Result<Unit>
    fun isBookmarked(idPost: String): Boolean
    fun clearBookmarks()
}
