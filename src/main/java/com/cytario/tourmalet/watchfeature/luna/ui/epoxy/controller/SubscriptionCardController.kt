/*
 * Turns a list of SubscriptionListItem entries into Epoxy models. Headers and subheaders each
 * become one row, and each Carousel entry becomes a horizontal carousel of subscription cards.
 * buildModels walks the list in order, so the models keep the data's order. A card click hands its
 * whole package back through subscriptionClick. The controller keeps no state beyond its
 * constructor values, and every model it builds is flagged with gcnPlusView(true).
 */
package com.cytario.tourmalet.watchfeature.luna.ui.epoxy.controller

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import app.subscription.model.SubscriptionCardsPackage
import app.subscription.model.SubscriptionListItem

import app.subscription.models.HeaderBindingModel as HeaderBindingModel_
import app.subscription.models.SubheaderBindingModel as SubheaderBindingModel_
import app.subscription.models.SubscriptionCardsBindingModel as SubscriptionCardsBindingModel_

import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.TypedEpoxyController

internal class SubscriptionCardController(
    val context: Context,
    val subscriptionClick: (SubscriptionCardsPackage) -> Unit,
) : TypedEpoxyController<List<SubscriptionListItem>>() {

    private fun buildHeader(header: SubscriptionListItem.Header) {
        // The id is derived from the title: a title "Plans" gives "headerPlans", so two headers
        // sharing a title also share an id.
        HeaderBindingModel_()
            .id("header${header.title}")
            .title(header.title)
            .gcnPlusView(true)
            .also { add(it) }
    }

    private fun buildSubHeader(subHeader: SubscriptionListItem.SubHeader) {
        SubheaderBindingModel_()
            .id("subHeader${subHeader.title}")
            .subHeader(subHeader.title)
            .gcnPlusView(true)
            .also { add(it) }
    }

    /**
     * Each card model is filled from its package's card data, and its background and logo
     * drawables are resolved from the card style's resource ids through the controller's context.
     */
    private fun buildSubscriptions(carousel: SubscriptionListItem.Carousel) {
        CarouselModel_().apply {
            id("subscriptionCarousel")
            // Card ids are prefixed with the price plan id, so a plan id "7" gives
            // "subscription7".
            models(
                carousel.cards.map { subscription ->
                    SubscriptionCardsBindingModel_()
                        .id("subscription${subscription.pricePlanId}")
                        .headerTitle(subscription.card.headerTitle)
                        .title(subscription.card.title)
                        .price(subscription.card.price.displayPrice)
                        .buttonText(subscription.card.buttonText)
                        .subFooter(subscription.card.priceFooter)
                        .skuWording(subscription.card.skuWording.text)
                        .skuLink(subscription.card.skuWording.link)
                        .gcnPlusView(true)
                        .promotionOn(subscription.card.isPromotionOn)
                        .cardSkuType(subscription.card.cardSkuType)
                        .backgroundColour(
                            ContextCompat.getDrawable(
                                this@SubscriptionCardController.context,
                                subscription.card.cardStyle.backgroundRes,
                            ),
                        )
                        .logo(
                            ContextCompat.getDrawable(
                                this@SubscriptionCardController.context,
                                subscription.card.cardStyle.logoRes,
                            ),
                        )
                        .navigateTo(
                            View.OnClickListener {
                                // The lambda captures this card's package, so each card reports
                                // its own package and not the last one mapped.
                                this@SubscriptionCardController.subscriptionClick.invoke(subscription)
                            },
                        )
                }
            )
            // Inside apply the receiver is the CarouselModel_, so the qualified this is needed to
            // reach the controller's add. The call comes after models(...), so the carousel is
            // added with its children already set.
            this@SubscriptionCardController.add(this)
        }
    }

    /**
     * A null list builds no models.
     */
    override fun buildModels(data: List<SubscriptionListItem>?) {
        data?.forEach {
            when (it) {
                is SubscriptionListItem.Header -> buildHeader(it)
                is SubscriptionListItem.SubHeader -> buildSubHeader(it)
                is SubscriptionListItem.Carousel -> buildSubscriptions(it)
            }
        }
    }
}
