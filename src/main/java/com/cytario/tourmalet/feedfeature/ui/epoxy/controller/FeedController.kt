/*
 * Builds the feed's Epoxy list from four inputs: the content list, a load status, a Boolean flag
 * and a fragment value. buildModels walks the content in order. FeedViewModelItem entries add
 * their own models, and each FeedContentItem that passes the checks becomes one GroupedFeedModel.
 * A single status row, such as a spinner, empty state, retry or not-found model, is appended after
 * the content. The last content list is kept between builds so callers can ask for its size or
 * whether it holds anything, and each grouped model's visibility changes go, with the post id, to
 * an optional callback.
 */
package com.cytario.tourmalet.feedfeature.ui.epoxy.controller

import android.content.res.Resources
import android.os.Handler
import com.airbnb.epoxy.Typed4EpoxyController
import config.remote.RemoteConfigReader as RemoteConfig
import com.cytario.teide.persistence.languages.LanguagePreferences
import com.cytario.tourmalet.base.EmptyStateModel
import com.cytario.tourmalet.baseui.LoadingModel
import com.cytario.tourmalet.feed.data.datasource.gallery.GalleryViewState
import com.cytario.tourmalet.feed.telemetry.FeedAnalytics
import com.cytario.tourmalet.feedfeature.EmptyStateStringKeys
import com.cytario.tourmalet.feedfeature.PostNotFoundModel
import com.cytario.tourmalet.feedfeature.feed.epoxymodels.FeedFragment
import com.cytario.tourmalet.feedfeature.feed.epoxymodels.FeedEpoxyModel
import com.cytario.tourmalet.feedfeature.feed.epoxymodels.GroupedFeedModel
import com.cytario.tourmalet.feedfeature.feed.epoxymodels.RetryEpoxyModel
import com.cytario.tourmalet.feedfeature.feed.model.FeedContentItem
import com.cytario.tourmalet.feedfeature.feed.model.FeedItem
import com.cytario.tourmalet.feedfeature.feed.model.FeedStatus
import com.cytario.tourmalet.feedfeature.feed.model.ImageSpec
import com.cytario.tourmalet.feedfeature.ui.epoxy.callbacks.CommonCallbacks
import com.cytario.tourmalet.feedfeature.ui.epoxy.callbacks.VisibilityEvent
import com.cytario.tourmalet.feedfeature.ui.view.widget.FeedWidgetListener
import com.cytario.tourmalet.feedfeature.ui.view.widget.VotingCallback
import com.cytario.tourmalet.feedfeature.ui.viewmodel.model.FeedViewModelItem
import com.cytario.tourmalet.navigation.model.NavDirections
import java.util.UUID

/**
 * Passing the four values to the inherited setData triggers buildModels. The nullable callbacks
 * are invoked with safe calls, so leaving them null only disables navigation or visibility
 * reporting.
 */
class FeedController(
    private val imageSpec: ImageSpec,
    private val commonCallbacks: CommonCallbacks,
    private val resource: Resources,
    private val transientStateHandler: Handler,
    private val galleryViewState: GalleryViewState,
    private val navigationCallbacks: FeedWidgetListener? = null,
    private val votingCallback: VotingCallback,
    private val visibilityCallback: ((VisibilityEvent) -> Unit)? = null,
    private val remoteConfigReader: RemoteConfig,
    private val feedAnalytics: FeedAnalytics,
    private val languagePreferences: LanguagePreferences
) :
    Typed4EpoxyController<List<FeedEpoxyModel>?, FeedStatus, Boolean, FeedFragment>() {

    /**
     * Overwritten at the start of every build, with null too. It holds the raw input list, so
     * skipped or unapproved entries still count toward its size.
     */
    private var currentFeedContent: List<FeedEpoxyModel>? = null

    /**
     * The when has only an else branch, so every FeedItem goes to renderGroupedItems.
     */
    private fun renderFeed(
        feedItem: FeedItem,
        content: List<FeedEpoxyModel>,
        loadState: FeedStatus,
        showingSpecial: Boolean,
        fragment: FeedFragment
    ) {
        return when (feedItem) {
            else -> renderGroupedItems(
                feedItem = feedItem,
                content = content,
                loadState = loadState,
                showingSpecial = showingSpecial,
                resources = resource,
                fragment
            )
        }
    }

    private fun renderGroupedItems(
        feedItem: FeedItem,
        content: List<FeedEpoxyModel>,
        loadState: FeedStatus,
        showingSpecial: Boolean,
        resources: Resources,
        fragment: FeedFragment
    ) {
        // Each post becomes its own grouped model wrapping a one-element list and keyed by the
        // post id. It also gets the whole content list and this controller. The current language
        // is read when the model is built, so a language change appears only after the next build.
        val groupedFeedEpoxyModel =
            GroupedFeedModel(
                listOf(feedItem),
                feedItem.id,
                navigationCallbacks,
                commonCallbacks,
                imageSpec,
                galleryViewState,
                transientStateHandler,
                this,
                content,
                loadState,
                showingSpecial,
                resources,
                remoteConfigReader,
                votingCallback,
                fragment,
                languagePreferences.currentLanguage,
                feedAnalytics
            )
        // Of the visibility arguments, only the percent of visible height is forwarded; the other
        // values are ignored.
        add(groupedFeedEpoxyModel.onVisibilityChanged { _, _, percentVisibleHeight, _, _, _ ->
            visibilityCallback?.invoke(VisibilityEvent(feedItem.id, percentVisibleHeight))
        })
    }

    /**
     * Appends at most one trailing row. Any status other than these four adds nothing.
     */
    private fun renderLoading(loadState: FeedStatus) {
        if (loadState == FeedStatus.LoadingMore) {
            // The id embeds the status rather than a random value, so the spinner keeps the same
            // id from one build to the next.
            add(LoadingModel().apply { id("loadingMore$loadState") })
        }
        else if (loadState == FeedStatus.LoadingEmpty) {
            add(EmptyStateModel().apply {
                id("loadingEmpty$loadState")
                title(resource.getString(EmptyStateStringKeys.FEED_EMPTY))
                // Tapping the empty state navigates home only when a navigation listener was
                // supplied.
                onClick { _ -> navigationCallbacks?.navigate(NavDirections.Home) }
            })
        }
        else if (loadState == FeedStatus.RetryState) {
            add(RetryEpoxyModel().apply {
                // A random UUID gives the retry row a new id on every build, so it is never
                // matched with the previous build's retry model.
                id("retry", UUID.randomUUID().toString())
                onClick { _, _, _, _ -> commonCallbacks.onError() }
            })
        }
        else if (loadState == FeedStatus.PostNotFound) {
            add(PostNotFoundModel().apply {
                id("postNotFound", UUID.randomUUID().toString())
            })
        }
    }

    /**
     * The order is content models first, then the status row, so the status row always sits at the
     * end of the list.
     */
    override fun buildModels(
        data: List<FeedEpoxyModel>?,
        loadState: FeedStatus,
        showingSpecial: Boolean,
        fragment: FeedFragment
    ) {
        currentFeedContent = data

        // With null data the loop is skipped, but the status row below is still rendered, for
        // example the empty-state model for LoadingEmpty.
        data?.forEach { item ->
            when (item) {
                is FeedViewModelItem -> {
                    item.addModels(this, navigationCallbacks, commonCallbacks)
                }
                is FeedContentItem -> {
                    // Such an item ends the whole build, the loading state included.
                    if (item.isEndOfFeed || item.feedItem == null) return
                    val feedItem = item.feedItem ?: return
                    // Unapproved posts are shown only when they are the viewer's own. Skipping one
                    // moves on to the next item instead of ending the build.
                    if (!feedItem.post.status.isApproved && !feedItem.isOwnPost) return@forEach
                    // The full data list is passed as content, including entries after this one
                    // and entries that were skipped.
                    renderFeed(
                        feedItem = feedItem,
                        content = data,
                        loadState = loadState,
                        showingSpecial = showingSpecial,
                        fragment
                    )
                }
            }
        }

        renderLoading(loadState)
    }

    fun feedContentItemsCount(): Int {
        // The result is 0 both before the first build and after a build with null data.
        return currentFeedContent?.size ?: 0
    }

    fun isShowingData(): Boolean {
        return currentFeedContent?.isNotEmpty() ?: false
    }

    /**
     * Always passes false to the superclass, whatever value the caller asks for.
     */
    override fun setDebugLoggingEnabled(enabled: Boolean) {
        super.setDebugLoggingEnabled(false)
    }

    override fun onExceptionSwallowed(exception: RuntimeException) {
        // Swallowed exceptions are ignored.
    }
}
