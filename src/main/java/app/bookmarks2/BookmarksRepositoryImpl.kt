/*
 * Serves a user's bookmarks from an in-memory store when the store holds that user. Otherwise it
 * fetches them, maps the DTOs to Bookmark models and refills the store. Add and remove send the
 * store's current id to the data source, and update the store's id set only on success.
 */
package app.bookmarks2

import app.bookmark.mapper.BookmarkMapper
import app.bookmark.model.Bookmark
import app.bookmark.repository.BookmarkRepository
import app.bookmarks.datasource.BookmarksDataSource
import feed.bookmarks.BookmarkStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class BookmarksRepositoryImpl(
    private val bookmarkDS: BookmarksDataSource,
    private val memoryCache: BookmarkStore,
    private val dispatcher: CoroutineDispatcher,
) : BookmarkRepository {
    private val dtoMapper = BookmarkMapper()

    override fun observeBookmarks(userId: String): Flow<List<Bookmark>> =
        memoryCache.getBookmarks()
            .takeIf {
                memoryCache.getCurrentId() == userId
            } ?: bookmarkDS.fetchBookmarks(userId)
            .map {
                // The id is recorded on each emission, so later add and remove calls target this
                // user.
                memoryCache.setCurrentId(userId)
                it.map { dtoMapper.toBookmark(it) }.also {
                    memoryCache.setBookmarks(it)
                }
            }
            .catch {
                // Clears the current id and swallows the error, so the flow completes quietly.
                memoryCache.setCurrentId("")
            }
            .flowOn(dispatcher)

    /**
     * Always fetches fresh and leaves the store untouched.
     */
    override fun observeUserBookmarks(userId: String): Flow<List<Bookmark>> =
        bookmarkDS.fetchBookmarks(userId)
            .map { bookmark ->
                bookmark.map { dtoMapper.toBookmark(it) }
            }
            .flowOn(dispatcher)

    override fun observeBookmarkedIds(): Flow<Set<String>> =
        memoryCache.getBookmarkIds()

    override suspend fun removeBookmark(bookmarkId: String): Result<Unit> {
        return bookmarkDS.removeBookmark(memoryCache.getCurrentId(), bookmarkId).onSuccess {
            memoryCache.removeBookmarkId(bookmarkId)
        }
    }

    override fun clearBookmarks() {
        memoryCache.reset()
    }

    override suspend fun addBookmark(bookmark: Bookmark): Result<Unit> {
        val bookmarkDTO = dtoMapper.toDto(bookmark)
        return bookmarkDS.addBookmark(memoryCache.getCurrentId(), bookmarkDTO).onSuccess {
            memoryCache.addBookmarkId(bookmark.id)
        }
    }

    override fun isBookmarked(idPost: String): Boolean =
        memoryCache.containsBookmark(idPost)
}
