/*
 * Exposes subscription cards as LiveData and turns user choices into navigation requests. The card
 * list comes from the use case's flow, which is bridged into LiveData so that it is collected only
 * while observers are active. Each navigate method builds an internal direction object and hands
 * it to the navigator: one leads to the subscription page and the other to purchasing a given
 * price plan.
 */
package app.playerviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import account.IsAnonymousUseCase
import app.navigation.NavDirection
import app.navigation.Navigator
import app.subscription.model.SubscriptionListItem
import app.subscription2.SubscriptionNavDirections
import com.cytario.tourmalet.accountfeature.login.ui.CreateAccountNavigation
import solvenia.usecase.SubscriptionCardsUseCase

class SubscriptionCardsViewModel(
    private val subCardsUseCase: SubscriptionCardsUseCase,
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val navigator: Navigator,
) : ViewModel() {

    val subscriptionCards: LiveData<List<SubscriptionListItem>> = liveData {
        emitSource(subCardsUseCase.execute().asLiveData())
    }

    /**
     * Asks the use case on every call; nothing is cached here.
     */
    fun isAnonymous(): Boolean {
        return isAnonymousUseCase.execute()
    }

    fun navigateToSubscription(holdingPage: String) {
        CreateAccountNavigation.createVideoAction(
            "/subscription",
            holdingPage,
            "",
            ""
        ).also {
            navigator.navigate(NavDirection.InternalDirection(it))
        }
    }

    fun navigateToPurchase(pricePlanId: String, productAlias: String, holdingPage: String) {
        // The builder takes holdingPage before productAlias, which is the reverse of this method's
        // parameter order.
        SubscriptionNavDirections.create(
            pricePlanId,
            holdingPage,
            productAlias,
            "",
            ""
        ).also {
            navigator.navigate(NavDirection.InternalDirection(it))
        }
    }

}
