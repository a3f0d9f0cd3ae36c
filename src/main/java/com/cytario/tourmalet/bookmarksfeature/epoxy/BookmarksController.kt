/*
 * Builds the Epoxy rows for the bookmarks list. Each bookmark becomes one row with an image, a
 * formatted date and a title in the content language. An empty list becomes a single empty-state
 * row instead. Row taps and remove taps are not handled here; they are sent out as navigation
 * events.
 */
package com.cytario.tourmalet.bookmarksfeature.epoxy

import android.content.res.Resources
import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import app.ui2.getLocale as currentLocale
import com.cytario.tourmalet.base.EmptyEpoxyModel
import com.cytario.tourmalet.base.utils.languageKey
import com.cytario.tourmalet.bookmarks.model.Bookmark
import com.cytario.tourmalet.bookmarksfeature.BookmarkModel
import com.cytario.tourmalet.bookmarksfeature.bookmarks.BookmarksViewModel
import com.cytario.tourmalet.navigation.model.NavigationEvent
import java.text.SimpleDateFormat

class BookmarksController(
    private val viewModel: BookmarksViewModel,
    private val resources: Resources,
    private val navigation: (NavigationEvent) -> Unit
) : TypedEpoxyController<List<Bookmark>>() {

    /**
     * A fixed id lets Epoxy treat the empty-state row as the same model across rebuilds.
     */
    private val emptyId = "empty"
    private fun renderEmptyList() {
        EmptyEpoxyModel()
            .id(emptyId)
            .title(resources.getString(com.cytario.tourmalet.bookmarksfeature.R.string.empty_bookmarks_title))
            .message(resources.getString(com.cytario.tourmalet.bookmarksfeature.R.string.empty_bookmarks_message))
            .addTo(this)
    }

    private fun renderList(list: List<Bookmark>) {
        if (list.isEmpty()) {
            renderEmptyList()
            return
        }

        // Each row's Epoxy id is bookmark._id, so ids must be unique within the list.
        list.forEach { bookmark ->
            BookmarkModel()
                .id(bookmark._id)
                .imageSrc(bookmark.imageSrc)
                .date(bookmark.bookmarkedAt?.let {
                    // A null bookmarkedAt leaves the date null. Otherwise it is formatted in the
                    // resources' locale, for example "3 Mar 2021".
                    SimpleDateFormat("d MMM yyyy", resources.currentLocale()).format(it)
                })
                .title(
                    // Falls back to the first available title when none matches the current language
                    bookmark.title[viewModel.contentLanguage().languageKey()]
                        ?: bookmark.title.values.firstOrNull().orEmpty()
                )
                .clickListener(
                    View.OnClickListener {
                        navigation(NavigationEvent.OpenContent(bookmark._id))
                    }
                )
                .removeClickListener(
                    View.OnClickListener {
                        // The removal is wrapped in a callback carried by the ConfirmDialog event
                        // rather than run here, so the bookmark is removed only if that callback
                        // is invoked.
                        navigation(NavigationEvent.ConfirmDialog {
                            viewModel.removeBookmark(bookmark._id)
                        })
                    }
                )
                .addTo(this)
        }
    }

    /**
     * Epoxy calls this with the list passed to setData, and all rendering goes through renderList.
     */
    override fun buildModels(data: List<Bookmark>) {
        renderList(data)
    }
}
