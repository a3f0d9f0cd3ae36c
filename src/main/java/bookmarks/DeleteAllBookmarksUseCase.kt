/*
 * Contract for a no-argument action with no result, used to clear bookmarks.
 */
package bookmarks

interface DeleteAllBookmarksUseCase {
    fun execute()
}
