/*
 * Turns a SearchFilter into the rows of the search list. Each result gets a row styled by its
 * type. When there are no results, a "recent" header and the recent search strings are shown
 * instead. A loading spinner row is added last whenever loadMore is set. Rows report taps to the
 * SearchEventListener passed in, along with the item's index. showLoadMore changes that flag on
 * the data already shown and sets it again, so Epoxy rebuilds the rows.
 */
package com.cytario.tourmalet.app.ui.search.ui.epoxy.controllers

import android.content.res.Resources
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.R
import app.menu.SearchHashtagExpandedBindingModel
import app.menu.SearchHeaderBindingModel
import app.menu.SearchPostBindingModel
import app.menu.SearchSuggestionModel
import app.menu.SearchUserExpandedModel
import app.menu.SearchVideoBindingModel
import app.model.LoadingViewHolderBindingModel
import search.model.SearchFilter
import app.searchresult.SearchResult

class SearchFilterController(
    private val resources: Resources,
    private val navigationCallbacks: SearchEventListener
) : TypedEpoxyController<SearchFilter>() {

    /**
     * Suggestions are drawn only when the results list is empty, so results and suggestions never
     * appear together.
     */
    override fun buildModels(searchResultsModel: SearchFilter) {
        if (searchResultsModel.results.isNotEmpty()) {
            renderResults(searchResultsModel.results)
        } else {
            renderSuggestions(
                searchResultsModel.suggestions
            )
        }

        // This is checked after either branch, so the spinner always ends up as the last row.
        if (searchResultsModel.loadMore) {
            showLoadMoreItems()
        }
    }

    /** Shows a loading spinner at the bottom of the list. */
    private fun showLoadMoreItems() {
        add(LoadingViewHolderBindingModel().apply {
            id("load more spinner")
        })
    }

    private fun renderSuggestions(recentList: List<String>) {
        val labelRecent = resources.getString(R.string.labelTitleRecent)

        add(SearchHeaderBindingModel().apply {
            id(labelRecent)
            setHeaderLabel(labelRecent)
        })

        // The search text doubles as the model id, and the index passed on tap is the item's place
        // in the recent list.
        recentList.forEachIndexed { position: Int, recentSearch: String ->
            add(SearchSuggestionModel().apply {
                id(recentSearch)
                isRecentSearch(true)
                suggestionItem(recentSearch)
                suggestionClick { navigationCallbacks.onRecentSearchClicked(position, recentSearch) }
            })
        }
    }

    private fun renderResults(list: List<SearchResult>) {
        // Position is the index in the whole results list, so a result that matches none of the
        // four checks draws nothing but still takes up its index.
        list.forEachIndexed { position: Int, searchResult: SearchResult ->
            if (searchResult is SearchResult.UserResult) {
                renderUsers(position, searchResult)
            } else if (searchResult is SearchResult.PostResult) {
                renderPost(position, searchResult)
            } else if (searchResult is SearchResult.VideoResult) {
                renderVideos(position, searchResult)
            } else if (searchResult is SearchResult.HashtagResult) {
                renderHashtags(position, searchResult)
            }
        }
    }

    private fun renderHashtags(position: Int, hashtag: SearchResult.HashtagResult) {
        add(SearchHashtagExpandedBindingModel().apply {
            id(hashtag.idSearch)
            setHashtagLabel(hashtag.title)
            setSearchItemClick { navigationCallbacks.onItemClicked(hashtag, position) }
        })
    }

    private fun renderPost(position: Int, post: SearchResult.PostResult) {
        add(SearchPostBindingModel().apply {
            id(post.idSearch)
            setHeadline(post.title)
            setDescription(post.description)
            setDrawableSource(post.imageUrl)
            setSearchItemClick { navigationCallbacks.onItemClicked(post, position) }
        })
    }

    private fun renderVideos(position: Int, video: SearchResult.VideoResult) {
        add(SearchVideoBindingModel().apply {
            // Fields are shifted across slots: the title fills the subtitle, the description fills
            // the text and the subtext fills the title.
            this.id(video.idSearch)
            subtitle(video.title)
            text(video.description)
            title(video.subtext)
            imageUrl(video.imageUrl)
            clickListener { navigationCallbacks.onItemClicked(video, position) }
        })
    }

    private fun renderUsers(position: Int, user: SearchResult.UserResult) {
        var mainLabel = user.title
        var hasTwoFields = false
        // These defaults apply when there is no description: the title alone, an empty second line
        // and hasTwoFields false. For example, title "anna" with description "Anna Smith" gives
        // the main line "Anna Smith" and the second line "anna".
        var descriptionLabel = ""

        // With a description, it becomes the main label and the title moves below it
        if (user.description.isNotEmpty()) {
            mainLabel = user.description
            descriptionLabel = user.title
            hasTwoFields = true
        }

        add(SearchUserExpandedModel().apply {
            this.id(user.idSearch)
            mainField(mainLabel)
            descriptionField(descriptionLabel)
            hasTwoFields(hasTwoFields)
            profilePicture(user.imageUrl)
            isVerified(user.isVerified)
            profileClick { navigationCallbacks.onItemClicked(user, position) }
        })
    }

    /**
     * Does nothing before any data has been set. Otherwise it changes loadMore on the current
     * SearchFilter object itself and passes that object back to setData, which adds or drops the
     * spinner. Calling showLoadMore(false) hides the spinner.
     */
    fun showLoadMore(loadMoreVisible: Boolean = true) {
        currentData?.let {
            it.loadMore = loadMoreVisible
            setData(it)
        }
    }
}
