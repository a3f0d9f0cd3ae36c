/*
 * Keeps bookmark state in memory as a plain current id plus two StateFlows, one for the full
 * bookmark list and one for the set of ids. setBookmarks rewrites both together, but addBookmarkId
 * and removeBookmarkId change only the id set, so the two can disagree until the next setBookmarks
 * or reset.
 */
package feed.bookmarks

import app.bookmark.model.Bookmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class BookmarkStoreImpl : BookmarkStore {

    private var currentId = ""
    private val bookmarksFlow : MutableStateFlow<List<Bookmark>> = MutableStateFlow(listOf())
    private val bookmarkIdsFlow : MutableStateFlow<Set<String>> = MutableStateFlow(setOf())

    override fun setCurrentId(id: String) {
        this.currentId = id
    }

    override fun getBookmarkIds(): Flow<Set<String>> {
        return bookmarkIdsFlow
    }

    override fun getCurrentId(): String {
        return currentId
    }

    /**
     * Reads the latest id set, so it reflects add and remove calls at once.
     */
    override fun containsBookmark(id: String): Boolean = bookmarkIdsFlow.value.contains(id)

    override fun setBookmarks(bookmarksList: List<Bookmark>) {
        bookmarksFlow.value = bookmarksList
        // Duplicate ids in the list collapse to one entry, e.g. ids a, a, b give the set {a, b}.
        bookmarkIdsFlow.value = bookmarksList.map { it.id }.toSet()
    }

    override fun getBookmarks(): Flow<List<Bookmark>> = bookmarksFlow

    override fun addBookmarkId(bookmarkId: String) {
        // Adding an id already present yields an equal set, which StateFlow does not emit again.
        bookmarkIdsFlow.value = bookmarkIdsFlow.value + bookmarkId
    }

    override fun removeBookmarkId(bookmarkId: String) {
        bookmarkIdsFlow.value = bookmarkIdsFlow.value - bookmarkId
    }

    /**
     * currentId is left as it was.
     */
    override fun reset() {
        bookmarksFlow.value = listOf()
        bookmarkIdsFlow.value = setOf()
    }
}
