/*
 * Turns a list of subscription sections into Epoxy models. Header and sub-header sections become
 * full-span title rows, and each subscriptions section becomes a horizontal carousel of
 * subscription cards. buildModels walks the sections in order and hands each one, by its type, to
 * a private builder that adds its model to this controller. The carouselCount field is shared by
 * buildModels and buildSubscriptions, and it is reset at the start of every build so carousel ids
 * come out the same on each rebuild. Card taps are passed to the subscriptionClick callback given
 * to the constructor.
 */
package com.cytario.teide.luna.ui.epoxy.controller

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.teide.subscriptions.SubscriptionCardModel_
import com.cytario.teide.subscriptions.SubscriptionHeaderModel_
import com.cytario.teide.subscriptions.SubscriptionSubHeaderModel_
import com.cytario.teide.subscriptions.domain.entity.SubscriptionItem
import com.cytario.teide.subscriptions.domain.entity.SubscriptionSection

class SubscriptionCardController(
    val context: Context,
    val subscriptionClick: (SubscriptionItem) -> Unit
) : TypedEpoxyController<List<SubscriptionSection>>() {

    /**
     * Numbers the carousels within one build. Because buildModels resets it, the first
     * subscriptions section is always "subscriptionCarousel0", the second "subscriptionCarousel1",
     * and so on.
     */
    private var carouselCount = 0

    companion object {
        private const val carouselId = "subscriptionCarousel"
        private const val subscriptionId = "subscription"
    }

    private fun buildHeader(section: SubscriptionSection.HeaderSection) {
        // The id comes only from the title, so a section titled "Plans" gets the id "headerPlans".
        SubscriptionHeaderModel_()
            .id("header${section.title}")
            .headerTitle(section.title)
            .isFullSpan(true)
            .addTo(this)
    }

    private fun buildSubHeader(section: SubscriptionSection.SubHeaderSection) {
        SubscriptionSubHeaderModel_()
            .id("subHeader${section.title}")
            .subHeaderTitle(section.title)
            .isFullSpan(true)
            .addTo(this)
    }

    private fun buildSubscriptions(section: SubscriptionSection.SubscriptionsSection) {
        // The post-increment uses the current count in the id and then advances it, which gives
        // each carousel in the build its own id.
        CarouselModel_()
            .id("$carouselId${carouselCount++}")
            .models(
                section.items.map { subscription ->
                    SubscriptionCardModel_()
                        .id("$subscriptionId${subscription.id}")
                        .title(subscription.details.name)
                        .type(subscription.details.type.label)
                        .price(subscription.details.price)
                        .description(subscription.details.description)
                        .duration(subscription.details.duration)
                        .currencyCode(subscription.details.pricing.currency)
                        .priceAmount(subscription.details.pricing.amount)
                        .isCarouselItem(true)
                        .isFeatured(subscription.details.isFeatured)
                        .footnote(subscription.details.footnote)
                        .backgroundColor(ContextCompat.f(context, subscription.details.colors.backgroundRes))
                        .textColor(ContextCompat.f(context, subscription.details.colors.textRes))
                        .clickListener(SubscriptionClickListener(subscription, this, section))
                }
            )
            .addTo(this)
    }

    /**
     * A null list adds no models.
     */
    override fun buildModels(sections: List<SubscriptionSection>?) {
        carouselCount = 0
        sections?.forEach { section ->
            when (section) {
                is SubscriptionSection.HeaderSection -> buildHeader(section)
                is SubscriptionSection.SubHeaderSection -> buildSubHeader(section)
                is SubscriptionSection.SubscriptionsSection -> buildSubscriptions(section)
            }
        }
    }

    private inner class SubscriptionClickListener(
        private val item: SubscriptionItem,
        private val controller: SubscriptionCardController,
        section: SubscriptionSection.SubscriptionsSection
    ) : View.OnClickListener {
        /**
         * Passes on the item that was captured when the card model was built; the item is not
         * looked up again at click time.
         */
        override fun onClick(v: View?) {
            controller.subscriptionClick.invoke(item)
        }
    }
}
