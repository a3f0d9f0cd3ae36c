package app.factory3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import p10.ManagedEvent
import solvenia.usecase.SubscriptionTerritory

/**
 * A subscription request opens the subscription flow where subscriptions are sold in the user's
 * territory, and tells the screen that they are not sold there otherwise.
 */
class SubscriptionInteractorImpl(
    private val subscriptionTerritory: SubscriptionTerritory,
) : SubscriptionInteractor {
    private val mutableSubscriptionRequired = MutableLiveData<ManagedEvent<Unit>>()
    private val mutableNotLaunchedInTerritory = MutableLiveData<ManagedEvent<Unit>>()

    override val subscriptionRequired: LiveData<ManagedEvent<Unit>> get() = mutableSubscriptionRequired
    override val notLaunchedInTerritory: LiveData<ManagedEvent<Unit>> get() = mutableNotLaunchedInTerritory

    override fun requestSubscription() {
        if (subscriptionTerritory.isLaunched) {
            mutableSubscriptionRequired.postValue(ManagedEvent(Unit))
        } else {
            mutableNotLaunchedInTerritory.postValue(ManagedEvent(Unit))
        }
    }
}
