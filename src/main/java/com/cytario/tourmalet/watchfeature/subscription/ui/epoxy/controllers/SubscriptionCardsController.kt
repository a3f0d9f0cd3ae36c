/*
 * Builds the subscription list from SubscriptionListItem entries. Headers and subheaders become
 * single rows, and each Carousel entry becomes a carousel of subscription cards. A card click is
 * not handled here: it is turned into a NavigationDirection.SubscriptionDirection and passed to
 * the navigateTo callback supplied by the owner. Models are added in data order, and the
 * controller holds no state beyond its context and that callback.
 */
package com.cytario.tourmalet.watchfeature.subscription.ui.epoxy.controllers

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import app.navigation2.NavigationDirection
import app.subscription.model.SubscriptionListItem

import app.subscription.models.HeaderBindingModel as HeaderBindingModel_
import app.subscription.models.SubheaderBindingModel as SubheaderBindingModel_
import app.subscription.models.SubscriptionCardsBindingModel as SubscriptionCardsBindingModel_

import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.TypedEpoxyController

class SubscriptionCardsController(
    private val context: Context,
    private val navigateTo: (NavigationDirection) -> Unit,
) : TypedEpoxyController<List<SubscriptionListItem>>() {

    private fun buildHeader(header: SubscriptionListItem.Header) {
        // The id is "header" followed by the title, so two headers with the same title share an
        // id.
        HeaderBindingModel_()
            .id("header${header.title}")
            .title(header.title)
            .also { add(it) }
    }

    private fun buildSubHeader(subHeader: SubscriptionListItem.SubHeader) {
        SubheaderBindingModel_()
            .id("subHeader${subHeader.title}")
            .subHeader(subHeader.title)
            .also { add(it) }
    }

    /**
     * Card backgrounds and logos are drawables resolved from each card style's resource ids using
     * the controller's context.
     */
    private fun buildSubscriptions(carousel: SubscriptionListItem.Carousel) {
        // The price plan id itself is used as each card's id, with no prefix.
        CarouselModel_()
            .id("carouselId")
            .models(
                carousel.cards.map { subscriptionCard ->
                    SubscriptionCardsBindingModel_()
                        .id(subscriptionCard.pricePlanId)
                        .headerTitle(subscriptionCard.card.headerTitle)
                        .title(subscriptionCard.card.title)
                        .price(subscriptionCard.card.price.displayPrice)
                        .buttonText(subscriptionCard.card.buttonText)
                        .subFooter(subscriptionCard.card.priceFooter)
                        .skuWording(subscriptionCard.card.skuWording.text)
                        .skuLink(subscriptionCard.card.skuWording.link)
                        .backgroundColour(
                            ContextCompat.getDrawable(
                                context,
                                subscriptionCard.card.cardStyle.backgroundRes,
                            ),
                        )
                        .logo(
                            ContextCompat.getDrawable(
                                context,
                                subscriptionCard.card.cardStyle.logoRes,
                            ),
                        )
                        .navigateTo(
                            View.OnClickListener {
                                // The direction carries the clicked card's pricePlanId and
                                // sonicProductAlias, captured per card when the list is mapped.
                                navigateTo(
                                    NavigationDirection.SubscriptionDirection(
                                        pricePlanId = subscriptionCard.pricePlanId,
                                        productAliasName = subscriptionCard.sonicProductAlias,
                                    ),
                                )
                            },
                        )
                },
            ).also { add(it) }
    }

    /**
     * The list parameter is non-null, and an empty list adds no models.
     */
    override fun buildModels(data: List<SubscriptionListItem>) {
        data.forEach {
            when (it) {
                is SubscriptionListItem.Header -> buildHeader(it)
                is SubscriptionListItem.SubHeader -> buildSubHeader(it)
                is SubscriptionListItem.Carousel -> buildSubscriptions(it)
            }
        }
    }
}
