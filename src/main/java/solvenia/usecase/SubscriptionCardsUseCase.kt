package solvenia.usecase

import app.subscription.model.SubscriptionCard
import kotlinx.coroutines.flow.Flow

interface SubscriptionCardsUseCase {

    fun execute(): Flow<List<SubscriptionCard>>
}
