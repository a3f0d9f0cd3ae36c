/*
 * Turns a ContentState into Epoxy models for the bookmarks list. A loaded list becomes one item
 * model per bookmark, or a single empty-state model when it has no entries, and the other handled
 * states each add one error or loading model. Retry taps and item taps are not handled here but
 * passed out through the constructor callbacks, so the owner decides how to reload or navigate.
 */
package com.cytario.tourmalet.socialfeature.profile.view.bookmarks.ui.epoxy

import android.content.res.Resources
import app.bookmark.BookmarkUi
import app.country.toHtmlSpanned
import app.epoxy.EmptyBindingModel
import app.model.LoadingViewHolderBindingModel
import app.navigation2.NavigationDirection
import app.ui.models.BookmarkItemModel
import app.ui.models.ErrorMessageBindingModel
import app.ui.models.StringRes
import com.airbnb.epoxy.TypedEpoxyController
import pageload.state.ContentState

internal class BookmarksController(
    private val resources: Resources,
    private val navigation: (NavigationDirection) -> Unit,
    private val onRetryError: () -> Unit
) : TypedEpoxyController<ContentState>() {

    /**
     * Branch order matters: the empty LoadedState check must come before the general LoadedState
     * branch, or an empty list would match renderList and show no rows at all instead of the empty
     * message. A state that matches no branch adds no models, leaving the list blank.
     */
    override fun buildModels(state: ContentState) {
        if (state == ContentState.LoadingState2) {
            showError()
        } else if (state is ContentState.LoadedState && state.data.isEmpty()) {
            renderEmptyList()
        } else if (state is ContentState.LoadedState) {
            renderList(state.data)
        } else if (state == ContentState.EmptyState) {
            showLoading()
        }
    }

    private fun renderEmptyList() {
        val emptyModel = EmptyBindingModel()
        emptyModel.id(EMPTY_ID)
        emptyModel.setEmptyTitle(resources.getString(StringRes.BookmarksEmptyTitle))
        emptyModel.setEmptyText(resources.getString(StringRes.BookmarksEmptyText))
        add(emptyModel)
    }

    private fun renderList(result: List<BookmarkUi>) {
        result.forEach { item ->
            val itemModel = BookmarkItemModel()
            // The bookmark id doubles as the Epoxy model id, which Epoxy uses to diff rows between
            // rebuilds, so ids need to be unique within one list.
            itemModel.id(item.id)
            itemModel.setResponse(item.imageFormattedUrl)
            itemModel.setCorrect(item.isOnlyText)
            itemModel.setHeaderText(item.date)
            // The text is parsed as HTML and then flattened with toString, so tags are removed and
            // any styling spans are dropped, leaving plain text for the footer.
            itemModel.setFooterText(item.text.toHtmlSpanned().toString())
            // The listener captures this item, so each row opens the post with its own bookmark
            // id.
            itemModel.setQuizVoteListener {
                navigation.invoke(NavigationDirection.PostDirection(item.id))
            }
            add(itemModel)
        }
    }

    private fun showError() {
        val errorModel = ErrorMessageBindingModel()
        // A fixed id is enough here because each build adds at most one error model.
        errorModel.id("error_bookmarks")
        errorModel.setOnTryAgainClicked { onRetryError.invoke() }
        add(errorModel)
    }

    private fun showLoading() {
        val loadingModel = LoadingViewHolderBindingModel()
        loadingModel.id("loading_bookmarks")
        add(loadingModel)
    }

    companion object {
        private const val EMPTY_ID = "empty"
    }
}
