/*
 * Turns a list of subscription list items into Epoxy models, keeping the list's order. Headers and
 * sub-headers become title rows, and a subscriptions group becomes a carousel of cards. Card
 * colours are resolved from colour resource ids through the context. Tapping a card sends a detail
 * destination, carrying that subscription's id and slug, to the navigateTo callback. The
 * controller keeps no state of its own, so each setData call rebuilds every model from the given
 * list.
 */
package com.cytario.tourmalet.subscription.ui.epoxy.controllers

import android.content.Context
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.teide.subscriptions.SubHeaderModel_
import com.cytario.teide.subscriptions.SubscriptionCardModel
import com.cytario.teide.subscriptions.SubscriptionHeaderModel_
import com.cytario.teide.subscriptions.domain.entity.SubscriptionListItem
import com.cytario.tourmalet.navigation.model.NavDirections

class SubscriptionCardsController(
    private val context: Context,
    private val navigateTo: (navDirections: NavDirections) -> Unit
) : TypedEpoxyController<List<SubscriptionListItem>>() {

    /**
     * The model id is built from the header text, so two headers with the same text in one list
     * would share an id.
     */
    private fun buildHeader(header: SubscriptionListItem.Header) {
        SubscriptionHeaderModel_()
            .id("header${header.value}")
            .title(header.value)
            .addTo(this@SubscriptionCardsController)
    }

    /**
     * Sub-header ids are prefixed differently from header ids, so a header and a sub-header with
     * the same text still get distinct ids.
     */
    private fun buildSubHeader(subHeader: SubscriptionListItem.SubHeader) {
        SubHeaderModel_()
            .id("subHeader${subHeader.value}")
            .title(subHeader.value)
            .addTo(this@SubscriptionCardsController)
    }

    /**
     * The carousel id is fixed, so one list can hold only a single subscriptions group without an
     * id clash.
     */
    private fun buildSubscriptions(subscriptions: SubscriptionListItem.Subscriptions) {
        CarouselModel_()
            .id("carouselId")
            .models(
                subscriptions.items.map {
                    // Builds one card per subscription, keyed by its id; the click lambda captures
                    // that subscription, so each tap navigates to the card's own id and slug.
                    SubscriptionCardModel()
                        .id(it.id())
                        .title(it.details().title())
                        .price(it.details().price())
                        .priceLabel(it.details().period().label())
                        .subtitle(it.details().subtitle())
                        .description(it.details().description())
                        .buttonText(it.details().button().text())
                        .buttonColor(it.details().button().color())
                        .topColor(ContextCompat.getColor(context, it.details().colors().top()))
                        .bottomColor(ContextCompat.getColor(context, it.details().colors().bottom()))
                        .onClick { _ ->
                            navigateTo(NavDirections.SubscriptionDetail(id = it.id(), slug = it.slug()))
                        }
                }
            )
            .addTo(this@SubscriptionCardsController)
    }

    /**
     * Items are handled in list order, and that order is the order of the rows on screen.
     */
    override fun buildModels(data: List<SubscriptionListItem>) {
        data.forEach { item ->
            when (item) {
                is SubscriptionListItem.Header -> buildHeader(item)
                is SubscriptionListItem.SubHeader -> buildSubHeader(item)
                is SubscriptionListItem.Subscriptions -> buildSubscriptions(item)
            }
        }
    }
}
