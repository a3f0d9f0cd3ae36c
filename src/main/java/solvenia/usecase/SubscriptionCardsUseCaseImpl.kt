/*
 * Builds the subscription card section by combining the active subscriptions with the available
 * packages. Each combined emission filters the packages against the active subscriptions, then
 * chooses launch or premium headings from a remote config flag. A purchase flag, read once per
 * execute call, suppresses the premium section and is cleared after the list is built.
 */
package solvenia.usecase

import app.billing.subscription.GetSubscriptionPackagesUseCase
import app.context.ResourceProvider
import app.di.carousel.CardFilter
import app.preferences.KeyValueStore
import app.subscription.model.SubscriptionListItem
import app.subscription.ui.SubscriptionCardStrings
import config.remote.RemoteConfigReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class SubscriptionCardsUseCaseImpl(
    private val getSubscriptionPackages: GetSubscriptionPackagesUseCase,
    private val activeSubscriptionsUseCase: ActiveSubscriptionsUseCase,
    private val remoteConfigReader: RemoteConfigReader,
    private val cardFilter: CardFilter,
    private val resources: ResourceProvider,
    private val appPreferences: KeyValueStore,
) : SubscriptionCardsUseCase {

    override fun execute(): Flow<List<SubscriptionListItem>> {
        // Read once when execute is called, so every later emission of this flow uses the same
        // value even after the key is cleared below.
        val purchaseSuccess = appPreferences.getBoolean("purchaseComplete", false)
        val subscriptionPackages = getSubscriptionPackages.execute()

        // combine waits until both sources have emitted once, then rebuilds the list whenever
        // either source emits again.
        return combine(
            activeSubscriptionsUseCase.execute(),
            subscriptionPackages,
        ) { activeSubscriptions, packages ->
            val filteredList = cardFilter.filterPackages(packages, activeSubscriptions)

            // Read again on every emission, so a config change shows up on the next rebuild.
            val launched = remoteConfigReader
                .getBoolean("isSubscriptionLaunchedInTerritory")

            // Worked cases with a non-empty filtered list: launched with no purchase gives header,
            // subheader and carousel; launched after a purchase gives an empty list; not launched
            // gives only the launch header and subheader. An empty filtered list always gives an
            // empty list.
            ArrayList<SubscriptionListItem>().apply {
                if (filteredList.isNotEmpty()) {
                    if (launched) {
                        if (!purchaseSuccess) {
                            add(
                                SubscriptionListItem.Header(
                                    resources.getString(SubscriptionCardStrings.PREMIUM_TITLE),
                                )
                            )
                            add(
                                SubscriptionListItem.SubHeader(
                                    resources.getString(SubscriptionCardStrings.PREMIUM_DESCRIPTION),
                                )
                            )
                            add(SubscriptionListItem.Carousel(filteredList))
                        }
                    } else {
                        add(
                            SubscriptionListItem.Header(
                                resources.getString(SubscriptionCardStrings.LAUNCH_TITLE),
                            )
                        )
                        add(
                            SubscriptionListItem.SubHeader(
                                resources.getString(SubscriptionCardStrings.LAUNCH_DESCRIPTION),
                            )
                        )
                    }
                }

                // The purchase flag is one-shot: clear it once the cards have been built.
                if (purchaseSuccess) {
                    // This is the same key StorePurchaseCacheImpl consumes, so once it is cleared
                    // here a later subscription-state check can no longer fall back on the local
                    // purchase.
                    appPreferences.putBoolean("purchaseComplete", false)
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
