/*
 * Produces the subscription cards view model. It combines the injected subscription cards and
 * anonymous-user use cases with a Navigator supplied through the nested assisted factory.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.navigation.Navigator
import app.playerviewmodel.SubscriptionCardsViewModel
import account.IsAnonymousUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import solvenia.usecase.SubscriptionCardsUseCase

class SubCardsViewModelFactory @AssistedInject constructor(
    @Assisted private val navigator: Navigator,
    private val subCardsUseCase: SubscriptionCardsUseCase,
    private val isAnonymousUseCase: IsAnonymousUseCase,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The Navigator goes last here, to match SubscriptionCardsViewModel's parameter order
        // rather than the order of this factory's constructor.
        return SubscriptionCardsViewModel(
            subCardsUseCase,
            isAnonymousUseCase,
            navigator,
        ) as T
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(navigator: Navigator): SubCardsViewModelFactory
    }
}
