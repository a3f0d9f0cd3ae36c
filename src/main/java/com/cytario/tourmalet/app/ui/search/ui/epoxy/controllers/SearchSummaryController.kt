/*
 * Builds the search summary list from a SearchFilter. When a summary is present, it draws sections
 * for hashtags, users, posts, films and races, in that order. Otherwise it draws a "recent" header
 * and the recent search strings. Each non-empty section opens with a header row, which
 * isStickyHeader reports as sticky, and ends with a see-all button once it has five or more
 * results. Users go into a carousel whose items come from a renderer callback, and every tap
 * reaches the SearchEventListener.
 */
package com.cytario.tourmalet.app.ui.search.ui.epoxy.controllers

import android.content.res.Resources
import app.search.carousel.SearchCarouselModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.R
import app.menu.SearchHashtagBindingModel
import app.menu.SearchHeaderBindingModel
import app.menu.SearchPostBindingModel
import app.menu.SearchSuggestionModel
import app.menu.SearchUserModel
import app.menu.SearchVideoBindingModel
import app.menu.ShowMoreResultsBindingModel
import app.platform.isNotNull
import search2.SearchCategory
import search2.SearchSummary
import search.model.SearchFilter
import app.searchresult.SearchResult
import kotlin.random.Random

class SearchSummaryController(
    private val resources: Resources,
    private val navigationCallbacks: SearchEventListener
) : TypedEpoxyController<SearchFilter>() {

    override fun buildModels(searchResultsModel: SearchFilter) {
        // The !! below relies on this isNotNull check.
        if(searchResultsModel.summary.isNotNull()) {
            renderResults(searchResultsModel.summary!!)
        } else {
            renderSuggestions(searchResultsModel.suggestions)
        }
    }

    /**
     * Looks the position up in the adapter's current model list, so positions past its end return
     * false rather than throwing.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return adapter.copyOfModels.let {
            it.size > position && it[position] is SearchHeaderBindingModel
        }
    }

    /**
     * The key joins "carousel", the category name and a random number from 0 to 999, such as
     * "carouselUSER_417", so it can change on each build. The renderer is cast to accept any
     * SearchResult, which holds only while the carousel passes it items from list.
     */
    private fun <T : SearchResult?> renderCarousel(
        list: List<T>,
        category: SearchCategory,
        itemRenderer: (position: Int, item: T) -> EpoxyModel<*>
    ): EpoxyModel<*> = SearchCarouselModel()
            .key("carousel" + category.name + "_" + Random.nextInt(1000))
            .setSearchType(category.name)
            .setItems(list)
            .setItemRenderer(itemRenderer as (Int, SearchResult) -> EpoxyModel<*>?)

    private fun renderSuggestions(recentList: List<String>) {
        val labelRecent = resources.getString(R.string.labelTitleRecent)

        renderHeader(defaultTitle = labelRecent)
        recentList.forEachIndexed { position: Int, recentSearch: String ->
            add(SearchSuggestionModel().apply {
                id(recentSearch)
                isRecentSearch(true)
                suggestionItem(recentSearch)
                suggestionClick { navigationCallbacks.onRecentSearchClicked(position, recentSearch) }
            })
        }
    }

    /**
     * The title doubles as the model id. A null type, or a category outside the five listed, uses
     * defaultTitle, which is empty unless one is passed.
     */
    private fun renderHeader(headerType: SearchCategory? = null, defaultTitle: String = "") {
        val headerTitle = when(headerType){
            SearchCategory.POSTS -> resources.getString(R.string.labelTitlePosts)
            SearchCategory.USER -> resources.getString(R.string.labelTitleUsers)
            SearchCategory.FILMS -> resources.getString(R.string.labelTitleDocumentaries)
            SearchCategory.RACES -> resources.getString(R.string.labelTitleRaces)
            SearchCategory.HASHTAGS -> resources.getString(R.string.labelTitleHashtags)
            else -> defaultTitle
        }
        add(SearchHeaderBindingModel().apply {
            id(headerTitle)
            setHeaderLabel(headerTitle)
        })
    }

    /**
     * The call order here is the order on screen. Each call returns early on an empty list, so an
     * empty summary draws no rows.
     */
    private fun renderResults(summary: SearchSummary) {
        renderHashtags(summary.hashtags)
        renderUsers(summary.users)
        renderPost(summary.posts)
        renderVideos(summary.films, SearchCategory.FILMS)
        renderVideos(summary.races, SearchCategory.RACES)
    }

    private fun renderHashtags(hashtags: List<SearchResult.HashtagResult>) {
        if(hashtags.isEmpty()){
            return
        }

        renderHeader(SearchCategory.HASHTAGS)

        // Only the first five hashtags are drawn, but the see-all check uses the full count. For
        // example, 7 hashtags give 5 rows plus a button, while 3 give 3 rows and no button.
        hashtags.take(5).forEachIndexed { position: Int, hashtag: SearchResult.HashtagResult ->
            add(SearchHashtagBindingModel().apply {
                sequenceId(hashtag.idSearch)
                label(hashtag.title)
                onClick { navigationCallbacks.onItemClicked(hashtag, position) }
            })
        }

        renderShowMoreResults(SearchCategory.HASHTAGS, hashtags.size)
    }

    private fun renderPost(posts: List<SearchResult.PostResult>) {
        if(posts.isEmpty()){
            return
        }

        renderHeader(SearchCategory.POSTS)

        // Unlike hashtags, every post is drawn.
        posts.forEachIndexed { position: Int, post: SearchResult.PostResult ->
            add(SearchPostBindingModel().apply {
                id(post.idSearch)
                setHeadline(post.title)
                setDescription(post.description)
                setDrawableSource(post.imageUrl)
                setSearchItemClick { navigationCallbacks.onItemClicked(post, position) }
            })
        }

        renderShowMoreResults(SearchCategory.POSTS, posts.size)
    }

    /**
     * Serves both films and races; category chooses the header and the button text.
     */
    private fun renderVideos(videos: List<SearchResult.VideoResult>, category: SearchCategory) {
        if(videos.isEmpty()){
            return
        }

        renderHeader(category)

        videos.forEachIndexed { position: Int, video: SearchResult.VideoResult ->
            add(SearchVideoBindingModel().apply {
                this.id(video.idSearch)
                subtitle(video.title)
                text(video.description)
                title(video.subtext)
                imageUrl(video.imageUrl)
                clickListener { navigationCallbacks.onItemClicked(video, position) }
            })
        }

        renderShowMoreResults(category, videos.size)
    }

    private fun renderUsers(users: List<SearchResult.UserResult>) {
        if(users.isEmpty()){
            return
        }

        renderHeader(SearchCategory.USER)

        // The built carousel is added to this controller by addTo. Each user id pairs idSearch
        // with a random number, and the tap position is the index within users.
        renderCarousel(users, SearchCategory.USER) { position, user ->
            SearchUserModel()
                .id(user.idSearch, Random.nextInt(1000).toString())
                .username(user.title)
                .profilePicture(user.imageUrl)
                .isVerified(user.isVerified)
                .profileClick { navigationCallbacks.onItemClicked(user, position) }
        }.addTo(this)

        renderShowMoreResults(SearchCategory.USER, users.size)
    }

    private fun renderShowMoreResults(typeSearch: SearchCategory, number: Int) {
        // The "see all" button only appears for sections with at least five results
        if (number < 5) return
        val buttonCaption = when (typeSearch) {
            SearchCategory.POSTS -> resources.getString(R.string.searchSeeAllPostResults)
            SearchCategory.USER -> resources.getString(R.string.searchSeeAllUserResults)
            SearchCategory.FILMS -> resources.getString(R.string.searchSeeAllFilmResults)
            SearchCategory.RACES -> resources.getString(R.string.searchSeeAllRacingResults)
            SearchCategory.HASHTAGS -> resources.getString(R.string.searchSeeAllHashtagResults)
            else -> ""
        }

        add(ShowMoreResultsBindingModel().apply {
            id(buttonCaption)
            text(buttonCaption)
            setFilterType(typeSearch)
            // Forwards the category the button model hands back, not typeSearch directly.
            setShowMoreClick {
                navigationCallbacks.onOpenTabFilterSelected(it)
            }
        })
    }
}
