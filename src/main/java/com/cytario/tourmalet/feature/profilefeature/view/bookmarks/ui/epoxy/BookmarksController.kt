/*
 * Turns a BookmarkState into the Epoxy models for the bookmarks list. Each state gets its own
 * result: an error block with retry, a loading indicator, an empty-state message, or one card per
 * bookmark. TypedEpoxyController calls buildModels with each state passed to setData, and
 * buildModels hands it to one of the private builders. Clicks go out through the two constructor
 * callbacks: a card click sends BookmarkSelected with that bookmark's id to navigation, and retry
 * calls onRetryError.
 */
package com.cytario.tourmalet.feature.profilefeature.view.bookmarks.ui.epoxy

import android.content.res.Resources
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.base.EmptyStateModel
import com.cytario.tourmalet.base.extensions.parseHtml
import com.cytario.tourmalet.baseui.LoadingModel
import com.cytario.tourmalet.feature.profilefeature.BookmarkEpoxyModel
import com.cytario.tourmalet.feature.profilefeature.ErrorEpoxyModel
import com.cytario.tourmalet.feature.profilefeature.ProfileStrings
import com.cytario.tourmalet.feature.profilefeature.view.bookmarks.model.BookmarkItem
import com.cytario.tourmalet.feature.profilefeature.view.bookmarks.viewmodel.state.BookmarkState
import com.cytario.tourmalet.navigation.model.NavDirections

class BookmarksController(
    private val resources: Resources,
    private val navigation: (NavDirections) -> Unit,
    private val onRetryError: () -> Unit
) : TypedEpoxyController<BookmarkState>() {

    companion object {
        private const val EMPTY_ID = "empty"
    }

    override fun buildModels(state: BookmarkState) {
        // A state that matches none of the three branches adds no models, which leaves the list
        // blank.
        if (state == BookmarkState.BookmarksErrorState) {
            showError()
        } else if (state is BookmarkState.BookmarksLoadedState) {
            // A loaded but empty list shows the empty-state message instead of rendering zero
            // cards.
            if (state.items.isEmpty()) renderEmptyList() else renderList(state.items)
        } else if (state == BookmarkState.BookmarksLoadingState) {
            showLoading()
        }
    }

    private fun renderEmptyList() {
        val emptyModel = EmptyStateModel()
        // Fixed ids are enough here because only one of these builders runs per build, so their
        // ids never share a build.
        emptyModel.id(EMPTY_ID)
        emptyModel.title(resources.getString(ProfileStrings.bookmarksEmptyTitle))
        emptyModel.subtitle(resources.getString(ProfileStrings.bookmarksEmptyMessage))
        add(emptyModel)
    }

    private fun renderList(bookmarks: List<BookmarkItem>) {
        bookmarks.forEach { bookmark ->
            val bookmarkModel = BookmarkEpoxyModel()
            // The bookmark id also serves as the Epoxy model id, so diffing between builds matches
            // cards by bookmark.
            bookmarkModel.id(bookmark.id)
            bookmarkModel.title(bookmark.title)
            bookmarkModel.subtitle(bookmark.subtitle)
            bookmarkModel.imageUrl(bookmark.imageUrl)
            // parseHtml output is turned into a plain String with toString before it reaches the
            // model.
            bookmarkModel.description(bookmark.description.parseHtml().toString())
            // The lambda captures this bookmark's id, so each card navigates to its own bookmark.
            bookmarkModel.onClick { navigation(NavDirections.BookmarkSelected(bookmark.id)) }
            add(bookmarkModel)
        }
    }

    private fun showError() {
        val errorModel = ErrorEpoxyModel()
        errorModel.id("error_bookmarks")
        errorModel.onRetryClick { onRetryError() }
        add(errorModel)
    }

    private fun showLoading() {
        val loadingModel = LoadingModel()
        loadingModel.id("loading_bookmarks")
        add(loadingModel)
    }
}
