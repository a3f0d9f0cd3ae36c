/*
 * Loads the user's subscriptions as soon as the view model is created, by collecting the data
 * source's flow in viewModelScope. Each emission either replaces the list rows or sets an error
 * message, and in both cases ends loading. The fragment observes the exposed LiveData and reports
 * taps through onSubscriptionSelected, which turns them into a one-shot navigate event or a
 * purchase event carrying a price plan id.
 */
package com.cytario.tourmalet.managesubscriptionsfeature.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.context.ResourceProvider
import app.device2.SingleLiveEvent
import com.cytario.tourmalet.base.model.UserSubscriptions
import com.cytario.tourmalet.managesubscriptions.model.ManageSubscriptionItem
import com.cytario.tourmalet.managesubscriptionsfeature.R
import com.cytario.tourmalet.managesubscriptionsfeature.model.SubscriptionAction
import kotlinx.coroutines.launch
import p10.ManagedEvent
import sonic.user.UserSubscriptionsDataSource

/**
 * The user's subscriptions (users/me/subscriptions) as the manage-subscriptions list: a header, one detail row each
 * (or the empty message) and a footer. A row's tap offers that price plan's purchase; the footer closes the screen.
 */
class ManageSubscriptionsViewModel(
    private val userSubscriptions: UserSubscriptionsDataSource,
    private val resources: ResourceProvider,
) : ViewModel() {

    /**
     * Starts true, so the progress bar shows until the first emission arrives.
     */
    private val loading = MutableLiveData(true)
    private val items = MutableLiveData<List<ManageSubscriptionItem>>()
    private val navigate = SingleLiveEvent<Unit>()
    /**
     * Each tap wraps its price plan id in a new ManagedEvent.
     */
    private val purchase = MutableLiveData<ManagedEvent<String>>()
    private val error = MutableLiveData<String>()

    val isLoading: LiveData<Boolean> = loading
    val subscriptions: LiveData<List<ManageSubscriptionItem>> = items
    val navigateEvent: LiveData<Unit> = navigate
    val purchaseEvent: LiveData<ManagedEvent<String>> = purchase
    val errorMessage: LiveData<String> = error

    init {
        // The collection is cancelled when the view model is cleared. A later emission rebuilds
        // the whole list.
        viewModelScope.launch {
            userSubscriptions.fetchUserSubscriptions().collect { result ->
                loading.value = false
                // A null success value becomes an empty list, which produces the empty-message
                // row. A failure leaves the earlier rows in place and sets an empty message when
                // the exception has none.
                result.onSuccess { items.value = toItems(it.orEmpty()) }
                    .onFailure { error.value = it.message.orEmpty() }
            }
        }
    }

    fun onSubscriptionSelected(action: SubscriptionAction) {
        when (action) {
            SubscriptionAction.FooterClicked -> navigate.value = Unit
            is SubscriptionAction.DetailClicked -> purchase.value = ManagedEvent(action.detail.id)
        }
    }

    /**
     * For example, two subscriptions give a header, one DetailsItem holding both rows, and a
     * footer; no subscriptions give a header, an EmptyItem and a footer.
     */
    private fun toItems(subscriptions: List<UserSubscriptions>): List<ManageSubscriptionItem> = buildList {
        add(
            ManageSubscriptionItem.HeaderItem(
                resources.getString(R.string.cellTitleManageSubscriptions),
                resources.getString(R.string.manage_subscriptions_subtitle),
            )
        )
        if (subscriptions.isEmpty()) {
            add(ManageSubscriptionItem.EmptyItem(resources.getString(R.string.manage_subscriptions_empty)))
        } else {
            // The price plan id becomes the detail's id, which is what a tap sends to purchase.
            // The package id, status and origin fill the title, description and label, and both
            // icons are fixed.
            add(ManageSubscriptionItem.DetailsItem(subscriptions.map { subscription ->
                ManageSubscriptionItem.Detail(
                    id = subscription.sonicPricePlanID,
                    title = subscription.sonicPackageID,
                    description = subscription.status,
                    label = subscription.origin,
                    icons = ManageSubscriptionItem.Icons(R.drawable.ic_menu_key, R.drawable.chevron),
                )
            }))
        }
        add(ManageSubscriptionItem.FooterItem(resources.getString(R.string.manage_subscriptions_footer)))
    }
}
