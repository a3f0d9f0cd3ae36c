/*
 * Lists the states a content view can be in: a loaded list of BookmarkUi, empty, or loading.
 */
package pageload.state

import app.bookmark.BookmarkUi

sealed class ContentState {
    class LoadedState(val data: List<BookmarkUi>) : ContentState()
    object EmptyState : ContentState()
    object LoadingState2 : ContentState()
}
