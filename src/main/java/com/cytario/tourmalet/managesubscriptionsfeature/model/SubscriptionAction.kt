package com.cytario.tourmalet.managesubscriptionsfeature.model

import com.cytario.tourmalet.managesubscriptions.model.ManageSubscriptionItem

/** A tap on the manage-subscriptions list, handed to ManageSubscriptionsViewModel.onSubscriptionSelected. */
sealed class SubscriptionAction {
    object FooterClicked : SubscriptionAction()
    data class DetailClicked(val detail: ManageSubscriptionItem.Detail) : SubscriptionAction()
}
