package repository

import com.cytario.tourmalet.base.model.RestoredPurchase
import kotlinx.coroutines.flow.Flow

/** What the subscription screen asks of the store's billing service. */
interface SubscriptionRepository {
    /** Whether the store holds a subscription of the user's that can be restored. */
    fun checkRestorable(): Flow<Boolean>

    /** Whether the store's billing service can be reached. */
    fun checkServiceAvailable(): Flow<Boolean>

    /** The purchases the store holds for the user. */
    fun restoredPurchases(): Flow<List<RestoredPurchase>>
}
