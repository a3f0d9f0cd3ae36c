/*
 * Holds the bookmark screen state as a StateFlow of ContentState, which starts at EmptyState. Each
 * fetch launches a coroutine in viewModelScope that collects the user's bookmarks, maps every
 * emitted list into BookmarkUi items and publishes it as LoadedState. An error during collection
 * sets LoadingState2 instead. restartFetch resets the state to EmptyState before fetching, while
 * refresh leaves the current state in place until new data arrives.
 */
package app.search.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark.BookmarkUi
import app.bookmark.model.Bookmark
import bookmarks.GetUserBookmarksUseCase
import app.context.ResourceProvider
import app.imageformat.ImageFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.locale3.LocaleSource
import ui.bookmarks.BookmarkMapper
import pageload.state.ContentState

class BookmarksViewModel(
    private val getBookmarksUseCase: GetUserBookmarksUseCase,
    imageFormatter: ImageFormatter,
    languagePreferences: LocaleSource,
    dynamicResources: ResourceProvider
) : ViewModel() {

    private val bookmarkMapper: BookmarkMapper = BookmarkMapper(
        imageFormatter,
        languagePreferences,
        dynamicResources
    )

    private val uiState = MutableStateFlow<ContentState>(ContentState.EmptyState)

    private fun fetchBookmarks() {
        viewModelScope.launch {
            // Each call launches its own collection, which runs alongside any earlier one that is
            // still active.
            BookmarksFlow(
                getBookmarksUseCase.execute(),
                bookmarkMapper
            )
                .catch { uiState.value = ContentState.LoadingState2 }
                .collect(BookmarksEmitter())
        }
    }

    fun getUiState(): StateFlow<ContentState> {
        return uiState
    }

    fun restartFetch() {
        uiState.value = ContentState.EmptyState
        fetchBookmarks()
    }

    fun refresh() {
        fetchBookmarks()
    }

    private inner class BookmarksEmitter : FlowCollector<List<BookmarkUi>> {
        override suspend fun emit(value: List<BookmarkUi>) {
            uiState.value = ContentState.LoadedState(value)
        }
    }

    /**
     * Works as a map step: every list from the source flow passes through mapper.mapBookmarks
     * before it reaches the downstream collector.
     */
    private class BookmarksFlow(
        private val flow: Flow<List<Bookmark>>,
        private val mapper: BookmarkMapper
    ) : Flow<List<BookmarkUi>> {
        override suspend fun collect(collector: FlowCollector<List<BookmarkUi>>) {
            flow.collect(BookmarksMappingCollector(collector, mapper))
        }

        private class BookmarksMappingCollector(
            private val collector: FlowCollector<List<BookmarkUi>>,
            private val mapper: BookmarkMapper
        ) : FlowCollector<List<Bookmark>> {
            override suspend fun emit(value: List<Bookmark>) {
                collector.emit(mapper.mapBookmarks(value))
            }
        }
    }
}
