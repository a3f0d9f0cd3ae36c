/*
 * Builds the subscription screen from a list of SubscriptionState values. A SubscriptionDuration
 * state becomes one monthly/annual selector model, a SubscriptionCard state becomes a
 * SubscriptionCardModelGroup, and Empty adds nothing. Duration taps report the chosen plan id and
 * BillingDuration through durationClicked. The checkbox and hyperlink callbacks are passed to each
 * card group as they are. The highlighted duration is read from the state on every build, not kept
 * in the controller.
 */
package com.cytario.tourmalet.watchfeature.subscription.ui.epoxy.controllers

import android.content.Context
import android.view.View

import app.subscription.BillingDuration
import app.subscription.SubscriptionState
import app.subscription.model.SubscriptionPackage
import app.subscription.ui.SubscriptionCardModelGroup

import config.remote.RemoteConfigReader

import com.airbnb.epoxy.TypedEpoxyController

import ui.DrawableIds
import ui.DurationSelectionBindingModel as DurationModel_

internal class SubscriptionController(
    val context: Context,
    val remoteConfigReader: RemoteConfigReader,
    private val checkboxClick: (subscriptionCardsPackages: String, isChecked: Boolean) -> Unit,
    private val durationClicked: (packageId: String, updatedDuration: BillingDuration) -> Unit,
    private val hyperlinkClicked: (String) -> Unit,
) : TypedEpoxyController<List<SubscriptionState>>() {

    private fun buildDurationPackage(
        packages: List<SubscriptionPackage>,
        duration: BillingDuration,
    ) {
        // The two sides are found by the fixed plan ids "7" and "8". If a package is missing, its
        // texts are null and its click does nothing. If a package or its badge is missing, that
        // side falls back to DrawableIds.defaultBadge.
        val monthly = packages.firstOrNull { it.pricePlanId == "7" }
        val annually = packages.firstOrNull { it.pricePlanId == "8" }
        // Duration model which allows toggle between monthly and annual pricing.
        DurationModel_()
            .id("duration_id")
            .annualPriceText(annually?.subscriptionCard?.price?.displayPrice)
            .annualFooterText(annually?.subscriptionCard?.priceFooter)
            .annualHeaderText(annually?.subscriptionCard?.promoText)
            .monthlyPriceText(monthly?.subscriptionCard?.price?.displayPrice)
            .monthlyFooterText(monthly?.subscriptionCard?.priceFooter)
            .monthlyHeaderText(monthly?.subscriptionCard?.promoText)
            .selection(duration)
            .annualBackground(annually?.subscriptionCard?.badge?.resId ?: DrawableIds.defaultBadge)
            .monthlyBackground(monthly?.subscriptionCard?.badge?.resId ?: DrawableIds.defaultBadge)
            .annualClick(
                View.OnClickListener {
                    // The callback runs only when both the package and its plan id are non-null.
                    // For example, an annual plan id "8" gives durationClicked("8",
                    // BillingDuration.ANNUAL).
                    annually?.pricePlanId?.run {
                        durationClicked(this, BillingDuration.ANNUAL)
                    }
                },
            )
            .monthlyClick(
                View.OnClickListener {
                    monthly?.pricePlanId?.run {
                        durationClicked(this, BillingDuration.MONTHLY)
                    }
                },
            )
            .also { add(it) }
    }

    private fun buildPackage(
        subscriptionPackage: SubscriptionPackage,
        checkboxVisibility: Boolean,
    ) {
        // The group receives both callbacks and adds its own models to this controller through
        // addTo.
        SubscriptionCardModelGroup(
            context,
            remoteConfigReader,
            subscriptionPackage,
            checkboxVisibility,
            checkboxClick,
            hyperlinkClicked,
        ).addTo(this)
    }

    override fun buildModels(data: List<SubscriptionState>) {
        data.forEach { subscriptionData ->
            when (subscriptionData) {
                is SubscriptionState.SubscriptionDuration -> {
                    // With no packages, no selector is built, so the list shows no duration
                    // toggle.
                    if (subscriptionData.packages.isNotEmpty()) {
                        buildDurationPackage(
                            subscriptionData.packages,
                            subscriptionData.selectedDuration,
                        )
                    }
                }
                is SubscriptionState.SubscriptionCard -> {
                    buildPackage(subscriptionData.selectedPackage, subscriptionData.checkboxVisible)
                }
                // Empty is matched by equality rather than by type and adds no model.
                SubscriptionState.Empty -> Unit
            }
        }
    }
}
