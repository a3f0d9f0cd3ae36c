/*
 * Turns a list of subscription items into Epoxy models on each setData call and keeps the order of
 * the list. Each item type has its own local builder. Header, footer and empty items make one
 * model each, while a details item expands into one model per detail entry. Clicks on the footer
 * and on detail rows are passed to itemClicked as SubscriptionAction values, and the held context
 * is used to load the detail icons.
 */
package com.cytario.tourmalet.managesubscriptionsfeature.ui.controller

import android.content.Context
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.procycling.EmptyMessageModel_ as EmptyStateModel_
import com.cytario.tourmalet.managesubscriptions.model.ManageSubscriptionItem
import com.cytario.tourmalet.managesubscriptions.model.ManageSubscriptionItem.DetailsItem
import com.cytario.tourmalet.managesubscriptions.model.ManageSubscriptionItem.EmptyItem
import com.cytario.tourmalet.managesubscriptions.model.ManageSubscriptionItem.FooterItem
import com.cytario.tourmalet.managesubscriptions.model.ManageSubscriptionItem.HeaderItem
import com.cytario.tourmalet.managesubscriptionsfeature.DetailModel_
import com.cytario.tourmalet.managesubscriptionsfeature.FooterModel_
import com.cytario.tourmalet.managesubscriptionsfeature.HeaderModel_
import com.cytario.tourmalet.managesubscriptionsfeature.model.SubscriptionAction

internal class ManageSubscriptionsController(
    val context: Context, private val itemClicked: (SubscriptionAction) -> Unit
) : TypedEpoxyController<List<ManageSubscriptionItem>>() {

    /**
     * Epoxy calls this with the latest data, and the models added here replace the previous set,
     * matched by id.
     */
    override fun buildModels(data: List<ManageSubscriptionItem>) {

        fun buildHeader(item: HeaderItem) = HeaderModel_().apply {
            id("header_id")
            title(item.title)
            subtitle(item.subtitle)
        }.also { add(it) }

        fun buildFooter(item: FooterItem) = FooterModel_().apply {
            id("footer_id")
            text(item.text)
            onClick { itemClicked(SubscriptionAction.FooterClicked) }
        }.also { add(it) }

        fun buildDetails(item: DetailsItem) {

            item.details.forEach { detailsItem ->

                DetailModel_().apply {

                    // Each id comes from the detail's own id, so detail 7 becomes details_id_7 and
                    // keeps the same identity across rebuilds.
                    id("details_id_${detailsItem.id}")
                    title(detailsItem.title)
                    subtitle(detailsItem.description)
                    label(detailsItem.label)
                    // Icons are resolved from their resource ids at build time, using the
                    // controller's context.
                    leftIcon(ContextCompat.getDrawable(context, detailsItem.icons.leftRes))
                    rightIcon(ContextCompat.getDrawable(context, detailsItem.icons.rightRes))
                    onClick { itemClicked(SubscriptionAction.DetailClicked(detailsItem)) }

                }.also { add(it) }
            }
        }

        // Adds the empty-state message model
        fun buildEmptyList(item: EmptyItem) {

            EmptyStateModel_().apply {

                // The id is fixed, so the empty message keeps the same identity from one rebuild
                // to the next.
                id("empty")

                message(item.message)

            }.also { add(it) }
        }

        // Items are handled in list order, so a header placed first and a footer placed last in
        // the data appear the same way on screen.
        data.forEach { item ->

            when (item) {

                is HeaderItem -> {
                    buildHeader(item)
                }
                is DetailsItem -> {
                    buildDetails(item)
                }
                is EmptyItem -> {
                    buildEmptyList(item)
                }
                is FooterItem -> {
                    buildFooter(item)
                }
            }
        }
    }
}
