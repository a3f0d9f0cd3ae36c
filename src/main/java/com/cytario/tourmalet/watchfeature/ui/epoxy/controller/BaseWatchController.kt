/*
 * Turns a resource holding a list of watch-page states into Epoxy models, one section per state,
 * in list order. buildModels sends each state to a builder: a race carousel or its empty
 * placeholder, a header, a sub-header, the pro upsell, subscription sections or an editorial
 * block. A null resource yields only an error model, and a non-success resource yields no models.
 * Click handlers route through the navigateTo callback supplied by the host. carouselIndex is
 * state shared between buildModels and buildCarousel, and it is reset at the start of each build
 * so carousel ids repeat from one build to the next.
 */
package com.cytario.tourmalet.watchfeature.ui.epoxy.controller

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.teide.subscriptions.SubscriptionCardModel_
import com.cytario.teide.subscriptions.SubscriptionHeaderModel
import com.cytario.teide.subscriptions.SubscriptionSubHeaderModel
import com.cytario.teide.subscriptions.domain.entity.SubscriptionItem
import com.cytario.teide.subscriptions.domain.entity.SubscriptionSection
import com.cytario.tourmalet.base.utils.Resource
import com.cytario.tourmalet.navigation.model.NavigationEvent
import com.cytario.tourmalet.watch.domain.datastate.WatchDataState
import com.cytario.tourmalet.watchfeature.EmptyGalleryRacesCarouselModel
import com.cytario.tourmalet.watchfeature.ErrorGalleryRaceModel
import com.cytario.tourmalet.watchfeature.ProSectionModel
import com.cytario.tourmalet.watchfeature.ui.epoxy.holders.EditorialContentModel
import com.cytario.tourmalet.watchfeature.ui.gallery.GalleryViewModel
import com.cytario.tourmalet.watchfeature.ui.racecarousel.RaceCarouselModel

class BaseWatchController(
    private val context: Context,
    private val cardDimensions: IntArray,
    private val scrollBarDimensions: Pair<Float, Float>?,
    private val viewModel: GalleryViewModel,
    private val navigateTo: (NavigationEvent) -> Unit,
) : TypedEpoxyController<Resource<List<WatchDataState?>>?>() {

    /**
     * Counts subscription carousels within one build. After the reset in buildModels, the first
     * carousel gets the id (carouselId, 0), the second gets 1 and so on, which keeps ids stable
     * for Epoxy diffing.
     */
    private var carouselIndex = 0

    inner class CarouselItemClickListener(
        private val item: SubscriptionItem,
        private val controller: BaseWatchController,
        private val list: List<SubscriptionItem>
    ) :
        View.OnClickListener {
        /**
         * Navigates to the subscription detail screen for this card's item, using the owning
         * controller's callback.
         */
        override fun onClick(v: View) {
            controller.navigateTo(
                NavigationEvent.SubscriptionDetail(
                    item.id,
                    item.name
                )
            )
        }
    }

    /**
     * The model id embeds the text, so headers titled Live and Replays get the ids headerLive and
     * headerReplays.
     */
    private fun buildHeader(headerText: String) {
        SubscriptionHeaderModel()
            .id("header$headerText")
            .headerText(headerText)
            .addTo(this)
    }

    private fun buildSubHeader(subHeaderText: String) {
        SubscriptionSubHeaderModel()
            .id("subHeader$subHeaderText")
            .subHeaderText(subHeaderText)
            .addTo(this)
    }

    private fun buildSubscriptions(state: WatchDataState.SubscriptionsState) {
        // Sections render in the order given, so one SubscriptionsState can interleave headers,
        // sub-headers and several carousels.
        state.sections.forEach { section ->
            when (section) {
                is SubscriptionSection.HeaderSection -> buildHeader(section.title)
                is SubscriptionSection.SubHeaderSection -> buildSubHeader(section.title)
                is SubscriptionSection.SubscriptionsSection -> buildCarousel(section.items)
            }
        }
    }

    private fun buildCarousel(list: List<SubscriptionItem>) {
        // Each carousel takes the next index as its id; for example, the third carousel in a build
        // gets index 2. Card ids come from the item id, so Epoxy can diff cards within a carousel.
        // The item's colors are resource ids that ContextCompat turns into color ints using this
        // controller's context.
        CarouselModel_()
            .id("carouselId", (carouselIndex++).toLong())
            .models(
                list.map { subscriptionItem ->
                    SubscriptionCardModel_()
                        .id(subscriptionItem.id)
                        .title(subscriptionItem.details.title)
                        .subtitle(subscriptionItem.details.subtitle)
                        .imageUrl(subscriptionItem.details.image.url)
                        .url(subscriptionItem.details.url)
                        .badge(subscriptionItem.details.badge)
                        .labelText(subscriptionItem.details.label.text)
                        .labelStyle(subscriptionItem.details.label.style)
                        .isPro(subscriptionItem.details.isPro)
                        .date(subscriptionItem.details.date)
                        .backgroundColor(
                            ContextCompat.getColor(
                                context,
                                subscriptionItem.details.colors.background
                            )
                        )
                        .textColor(
                            ContextCompat.getColor(
                                context,
                                subscriptionItem.details.colors.text
                            )
                        )
                        .clickListener(
                            CarouselItemClickListener(
                                subscriptionItem,
                                this,
                                list
                            )
                        )
                }
            )
            .addTo(this)
    }

    private fun buildProSection() {
        ProSectionModel()
            .id("proSection")
            .proSectionViewCtaClickListener {
                // The pro call-to-action goes straight to the pro subscription screen.
                navigateTo(NavigationEvent.ProSubscription)
            }
            .addTo(this)
    }

    private fun buildRaceCarousel(state: WatchDataState.RaceCarouselState) {
        val carouselData = state.races
        // An empty race list shows a placeholder model instead of an empty carousel.
        when {
            carouselData.isEmpty() -> {
                EmptyGalleryRacesCarouselModel()
                    .id("emptyGalleryRacesCarousel")
                    .addTo(this)
            }
            else -> {
                // cardDimensions needs at least one entry, because its first value is the card
                // width. spanCount and spanSizeLookup are this controller's own Epoxy grid
                // settings, passed down to the carousel.
                RaceCarouselModel()
                    .id("raceCarousel")
                    .cardDimensions(cardDimensions)
                    .cardWidth(cardDimensions[0])
                    .scrollBarDimensions(scrollBarDimensions)
                    .spanCount(spanCount)
                    .spanSizeLookup(spanSizeLookup)
                    .navigateTo(navigateTo)
                    .viewModel(viewModel)
                    .races(carouselData)
                    .addTo(this@BaseWatchController)
            }
        }
    }

    private fun buildErrorMessage() {
        ErrorGalleryRaceModel()
            .id("errorGalleryRace")
            .addTo(this)
    }

    private fun buildEditorialContent(state: WatchDataState.EditorialState) {
        // Without a banner, the title and subtitle are passed as null.
        EditorialContentModel()
            .id("editorialContent")
            .title(
                state.editorial.banner?.title
            )
            .subtitle(
                state.editorial.banner?.subtitle
            )
            .items(
                state.editorial.items
            )
            .navigateTo(navigateTo)
            .addTo(this)
    }

    override fun buildModels(data: Resource<List<WatchDataState?>>?) {
        // This has to come before any building, because buildCarousel increments it while models
        // are added.
        carouselIndex = 0
        data?.let { resource ->
            if (resource is Resource.Success) {
                val dataList = resource.data
                // Null entries match no branch and add nothing.
                dataList.forEach { dataState ->
                    when (dataState) {
                        is WatchDataState.RaceCarouselState -> buildRaceCarousel(dataState)
                        is WatchDataState.HeaderState -> buildHeader(dataState.title)
                        is WatchDataState.SubHeaderState -> buildSubHeader(dataState.title)
                        is WatchDataState.ProState -> buildProSection()
                        is WatchDataState.SubscriptionsState -> buildSubscriptions(dataState)
                        is WatchDataState.EditorialState -> buildEditorialContent(dataState)
                    }
                }
            }
        } ?: run {
            buildErrorMessage()
        }
    }

    fun addSingleUseBuildModelListener(action: () -> Unit) {
        // The listener removes itself after its first call, so action runs once, after the next
        // model build finishes and its diff result is ready.
        addModelBuildListener(object : OnModelBuildFinishedListener {
            override fun onModelBuildFinished(result: DiffResult) {
                action.invoke()
                removeModelBuildListener(this)
            }
        })
    }

}
