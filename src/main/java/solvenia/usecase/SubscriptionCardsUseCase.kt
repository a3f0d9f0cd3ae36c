/*
 * Contract for the stream of list items that make up the subscription cards section.
 */
package solvenia.usecase

import app.subscription.model.SubscriptionListItem
import kotlinx.coroutines.flow.Flow

interface SubscriptionCardsUseCase {

    fun execute(): Flow<List<SubscriptionListItem>>
}
