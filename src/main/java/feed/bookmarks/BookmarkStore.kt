/*
 * Declares a store for a current id, a list of bookmarks and a set of bookmark ids, the last two
 * observable as Flows, with a reset.
 */
package feed.bookmarks

import app.bookmark.model.Bookmark
import kotlinx.coroutines.flow.Flow

interface BookmarkStore {
    fun setCurrentId(id : String)
    fun getBookmarkIds() : Flow<Set<String>>
    fun getCurrentId() : String
    fun containsBookmark(id : String) : Boolean
    fun setBookmarks(bookmarksList : List<Bookmark>)
    fun getBookmarks() : Flow<List<Bookmark>>
    fun addBookmarkId(bookmarkId : String)
    fun removeBookmarkId(bookmarkId : String)
    fun reset()
}
