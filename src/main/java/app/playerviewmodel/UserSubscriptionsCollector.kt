/*
 * Reduces each emitted list of user subscriptions to a single subscribed or unsubscribed flag and
 * writes it into the shared watch state flow. Every other field of that state is left as it was.
 * The flag is Subscribed if at least one entry is entitled to premium content, and an empty list
 * gives Unsubscribed.
 */
package app.playerviewmodel

import app.state4.SubscriptionState
import app.state5.WatchState
import com.cytario.tourmalet.base.model.UserSubscriptions
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class UserSubscriptionsCollector(
    private val uiState: MutableStateFlow<WatchState>,
) : FlowCollector<List<UserSubscriptions>> {
    override suspend fun emit(value: List<UserSubscriptions>) {
        var found = false
        value.forEach {
            if (it.isEntitledToPremiumContent()) {
                found = true
                return@forEach
            }
        }
        // The whole state is copied in one update, so concurrent writers to other fields are not
        // overwritten.
        uiState.update { state ->
            state.copy(
                validSubscription = if (found) SubscriptionState.Subscribed else SubscriptionState.Unsubscribed
            )
        }
    }

}
