/*
 * Builds the Epoxy models for the subscription plan screen from a list of subscription items. A
 * duration-packages item becomes a single selector that shows the monthly and annual plans
 * together. Each package item becomes a PackageModel, which receives the context, the remote
 * config reader and the checkbox and hyperlink callbacks. The controller does not handle user
 * actions itself; it forwards them through the three constructor callbacks, passing the package id
 * when a plan duration is picked.
 */
package com.cytario.tourmalet.subscription.ui.epoxy.controllers

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import config.remote.RemoteConfigReader as RemoteConfig
import com.cytario.teide.subscriptions.domain.entity.SubscriptionPackage
import com.cytario.tourmalet.subscription.DurationPackageModel_
import com.cytario.tourmalet.subscription.SubscriptionDefaults
import com.cytario.tourmalet.subscription.model.PlanDuration
import com.cytario.tourmalet.subscription.model.SubscriptionItem
import com.cytario.tourmalet.subscription.ui.epoxy.holders.PackageModel

class SubscriptionController(
    val context: Context,
    val remoteConfigReader: RemoteConfig,
    private val checkboxClick: (id: String, isChecked: Boolean) -> Unit,
    private val durationClicked: (id: String, duration: PlanDuration) -> Unit,
    private val hyperlinkClicked: (url: String) -> Unit
) : TypedEpoxyController<List<SubscriptionItem>>() {

    /**
     * If a plan is missing from the list, its period, price and label are passed as null and its
     * discount falls back to SubscriptionDefaults.NO_VALUE. For example, a list holding only
     * package "7" gives annual = null, so the annual fields are empty and tapping the annual
     * option calls nothing.
     */
    private fun buildDurationPackage(list: List<SubscriptionPackage>, duration: PlanDuration) {
        // Package "7" is the monthly plan, package "8" the annual one
        val monthly = list.find { it.id() == "7" }
        val annual = list.find { it.id() == "8" }

        // The id is fixed, so a list is expected to produce at most one duration selector.
        DurationPackageModel_()
            .id("duration_id")
            .setAnnualPeriod(annual?.details()?.period()?.value())
            .setAnnualPrice(annual?.details()?.price())
            .setAnnualLabel(annual?.details()?.label())
            .setMonthlyPeriod(monthly?.details()?.period()?.value())
            .setMonthlyPrice(monthly?.details()?.price())
            .setMonthlyLabel(monthly?.details()?.label())
            .setDuration(duration)
            .setAnnualDiscount(annual?.details()?.uiModel()?.discount() ?: SubscriptionDefaults.NO_VALUE)
            .setMonthlyDiscount(monthly?.details()?.uiModel()?.discount() ?: SubscriptionDefaults.NO_VALUE)
            .onAnnualClick { _ -> annual?.id()?.let { durationClicked(it, PlanDuration.ANNUAL) } }
            .onMonthlyClick { _ -> monthly?.id()?.let { durationClicked(it, PlanDuration.MONTHLY) } }
            .addTo(this)
    }

    /**
     * Each package gets its own PackageModel, added straight to this controller in the order its
     * item appears.
     */
    private fun buildPackage(pkg: SubscriptionPackage, highlighted: Boolean) {
        PackageModel(
            context = context,
            remoteConfigReader = remoteConfigReader,
            pkg = pkg,
            highlighted = highlighted,
            checkboxClick = checkboxClick,
            hyperlinkClicked = hyperlinkClicked
        ).addTo(this)
    }

    /**
     * Items are processed in list order, so the screen shows the rows in the same order as the
     * data.
     */
    override fun buildModels(data: List<SubscriptionItem>) {
        data.forEach { item ->
            when (item) {
                is SubscriptionItem.DurationPackages -> {
                    // An empty package list adds no selector at all, instead of a selector with
                    // both plans blank.
                    if (item.packages.isNotEmpty()) {
                        buildDurationPackage(item.packages, item.duration)
                    }
                }

                is SubscriptionItem.Package -> buildPackage(item.pkg, item.highlighted)
            }
        }
    }
}
