package com.cytario.tourmalet.managesubscriptions.model

import androidx.annotation.DrawableRes

/** The rows of the manage-subscriptions list, in display order (ManageSubscriptionsController). */
sealed class ManageSubscriptionItem {
    data class HeaderItem(val title: String, val subtitle: String) : ManageSubscriptionItem()
    data class DetailsItem(val details: List<Detail>) : ManageSubscriptionItem()
    data class EmptyItem(val message: String) : ManageSubscriptionItem()
    data class FooterItem(val text: String) : ManageSubscriptionItem()

    /** One subscription of the user: id is its price plan, the product the purchase flow is offered for. */
    data class Detail(
        val id: String,
        val title: String,
        val description: String,
        val label: String,
        val icons: Icons,
    )

    data class Icons(@DrawableRes val leftRes: Int, @DrawableRes val rightRes: Int)
}
