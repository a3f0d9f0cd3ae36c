/*
 * Builds the Epoxy models for a feed from its list, load status, active flag and origin.
 * buildModels walks the list in order. Carousel wrappers add their own models. Each approved or
 * owned feed item becomes a CardGroupModel whose visibility changes are sent to the optional
 * callback as CardVisibilityEvent. After the items, one trailing model chosen by the load status
 * is added. The last list received is kept so isShowingData can answer between builds.
 */
package com.cytario.tourmalet.socialfeature.ui.epoxy.controller

import android.content.res.Resources
import android.os.Handler
import analytics.events.AnalyticsTracker
import app.account.CardVisibilityEvent
import app.account.AccountView as CommonScreenCallbacks
import app.epoxy.EmptyBindingModel as EmptyBindingModel_
import app.feed.model2.ProfilesCarouselGroupModelWrapper
import app.feed.model3.FeedGroupModel
import app.feed.model3.FeedGroupModelWrapper
import app.feed.model3.FeedStatus
import app.feed.model3.FeedMeasurement as ImageSpec
import app.gallery.CardStore
import app.locale3.LocaleSource as LanguagePreferences
import app.model.LoadingViewHolderBindingModel as LoadingViewHolderBindingModel_
import app.navigation2.NavigationDirection
import app.ui.models.FeedPostNotFoundBindingModel as FeedPostNotFoundBindingModel_
import app.ui.models.StringRes
import com.airbnb.epoxy.Typed4EpoxyController
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.CardGroupModel
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.FeedItemMarker
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.FeedOrigin
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.RetryModel2 as RetryModel2_
import config.remote.RemoteConfigReader
import reaction.VotingCallback as BaseBinding
import feed.gallery.reaction.NavigationCallbacks
import java.util.UUID

class FeedController(
    private val imageSpec: ImageSpec,
    private val commonCallbacks: CommonScreenCallbacks,
    private val resource: Resources,
    private val transientStateHandler: Handler,
    private val galleryViewState: CardStore,
    private val navigationCallbacks: NavigationCallbacks? = null,
    private val votingCallback: BaseBinding,
    private val visibilityCallback: ((CardVisibilityEvent) -> Unit)? = null,
    private val remoteConfigReader: RemoteConfigReader,
    private val feedAnalytics: AnalyticsTracker,
    private val languagePreferences: LanguagePreferences
) :
    Typed4EpoxyController<List<FeedItemMarker>?, FeedStatus, Boolean, FeedOrigin>() {


    /**
     * This is replaced at the start of every build, including with null.
     */
    private var currentFeedContent: List<FeedItemMarker>? = null


    /**
     * This only forwards to renderGroupedItems, adding the controller's own Resources.
     */
    private fun renderFeed(
        item: FeedGroupModel,
        list: List<FeedItemMarker>,
        loadState: FeedStatus,
        isActive: Boolean,
        fragment: FeedOrigin
    ) {
        renderGroupedItems(
            item,
            list,
            loadState,
            isActive,
            resource,
            fragment
        )
    }




    private fun renderGroupedItems(
        item: FeedGroupModel,
        list: List<FeedItemMarker>,
        loadState: FeedStatus,
        isActive: Boolean,
        resources: Resources,
        fragment: FeedOrigin
    ) {
        // The card model receives its single item wrapped in a list, together with this controller
        // and the full feed list.
        CardGroupModel(
            listOf(item),
            item.id,
            navigationCallbacks,
            commonCallbacks,
            imageSpec,
            galleryViewState,
            transientStateHandler,
            this,
            list, loadState, isActive, resources, remoteConfigReader, votingCallback, fragment,
            languagePreferences.getLocale(), feedAnalytics
        ).also { model ->
            add(
                model.onVisibilityChanged { feedGroupModel, view, percentOfViewVisible, percentOfViewVisibleWidth, visibleTop, visibleBottom ->
                    visibilityCallback?.let {
                        // Only the item id and the vertical visible percentage are forwarded. The
                        // width percentage and visible bounds are dropped, and nothing is sent
                        // when no callback was given.
                        it(
                            CardVisibilityEvent(
                                item.id, percentOfViewVisible
                            )
                        )
                    }
                }

            )
        }
    }






    /**
     * Each of the four statuses checked adds exactly one model; any other status adds nothing.
     */
    private fun renderLoading(loadState: FeedStatus) {

        if (loadState == FeedStatus.Error) {
            // The id includes the status name, so the model keeps a stable id across builds.
            LoadingViewHolderBindingModel_().id("loadingMore$loadState").also { model ->
                add(
                    model
                )
            }
        } else if (loadState == FeedStatus.Idle) {

            // On Idle, an empty-state model is shown, and clicking it navigates to logout if
            // navigation callbacks exist.
            EmptyBindingModel_()
                .apply {
                    setTitle("loadingEmpty$loadState")
                    setEmptyTitle(resource.getString(StringRes.emptyFeedTitle))
                    setOnClickListener { _ ->
                        navigationCallbacks?.navigate(NavigationDirection.LogoutDirection)
                    }
                }.also { model ->
                    add(
                        model
                    )
                }

        } else if (loadState == FeedStatus.Empty) {
            RetryModel2_()
                .apply {
                    // A new random id on each build makes this a different model every time, so it
                    // is bound again and onError runs on each bind.
                    setIds("retry", UUID.randomUUID().toString())
                    setOnBindListener { _, _, _ ->
                        commonCallbacks.onError()
                    }
                }.also { add(it) }
        } else if (loadState == FeedStatus.Content) {
            // This also gets a random id, so Epoxy treats it as a new model on every build.
            FeedPostNotFoundBindingModel_()
                .tagIds("postNotFound", UUID.randomUUID().toString()).also { model -> add(model) }
        }


    }


    override fun buildModels(
        currentFeedContent: List<FeedItemMarker>?,
        loadState: FeedStatus,
        isActive: Boolean,
        fragment: FeedOrigin
    ) {
        // The list is stored before any model is built, so isShowingData reflects it even if
        // building stops early.
        this.currentFeedContent = currentFeedContent

        // Entries that are neither carousel nor feed wrappers fall through the when and add
        // nothing.
        currentFeedContent?.forEach { model ->
            when (model) {
                is ProfilesCarouselGroupModelWrapper -> model.buildModels(
                    this,
                    navigationCallbacks,
                    commonCallbacks
                )
                is FeedGroupModelWrapper -> {
                    val item = model.feedItem
                    if (model.isLoading || item == null) {
                        // forEach is inline, so this return leaves buildModels itself: no later
                        // items and no trailing status model are added in this build.
                        return
                    } else if (item.postStatus.status.isApproved || item.isOwner) {
                        // Items that are neither approved nor owned by the user are skipped.
                        renderFeed(item, currentFeedContent, loadState, isActive, fragment)
                    }
                }
            }

        }
        // This runs after the items, so the status model always sits at the end of the list.
        renderLoading(loadState)
    }


    /**
     * This gives false both for a null list and for an empty one.
     */
    fun isShowingData(): Boolean {
        return currentFeedContent?.isNotEmpty() ?: false
    }

    // Exceptions swallowed by Epoxy are ignored.
    override fun onExceptionSwallowed(exception: RuntimeException) {
    }

    // Debug logging always stays off, whatever is requested.
    override fun setDebugLoggingEnabled(enabled: Boolean) {
        super.setDebugLoggingEnabled(false)
    }


}
