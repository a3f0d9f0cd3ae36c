package app.bookmarks.datasource

import com.cytario.tourmalet.feed.bookmarks.data.model.BookmarkDTO
import kotlinx.coroutines.flow.Flow

/**
 * Writes report failure through Result rather than throwing, so callers must check it. The read
 * side is a Flow, which may emit more than once.
 */
interface BookmarksDataSource {
    /**
     * Fetches a flow of bookmarks for a given user ID.
     *
     * @param userId The ID of the user.
     * @return A flow of a list of bookmarks.
     */
    fun fetchBookmarks(userId: String): Flow<List<BookmarkDTO>>

    /**
     * Removes a bookmark for a given user ID.
     *
     * @param userId The ID of the user.
     * @param bookmarkId The ID of the bookmark to remove.
     * @return A Result indicating success or failure.
     */
    suspend fun removeBookmark(userId: String, bookmarkId: String): Result<Unit>

    /**
     * Adds a bookmark for a given user ID.
     *
     * @param userId The ID of the user.
     * @param bookmark The bookmark to add.
     * @return A Result indicating success or failure.
     */
    suspend fun addBookmark(userId: String, bookmark: BookmarkDTO): Result<Unit>
}
