/*
 * Contract for a stream of the user's active subscriptions, re-emitted over time.
 */
package solvenia.usecase

import com.cytario.tourmalet.base.model.UserSubscriptions
import kotlinx.coroutines.flow.Flow

interface ActiveSubscriptionsUseCase {

    fun execute(): Flow<List<UserSubscriptions>>
}
