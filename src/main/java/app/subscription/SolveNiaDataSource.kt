package app.subscription

import com.cytario.tourmalet.base.model.UserSubscriptions
import kotlinx.coroutines.flow.Flow

/**
 * Source of the signed-in user's subscriptions, read by SolveNiaRepositoryImpl.
 */
interface SolveNiaDataSource {
    fun subscriptions(): Flow<Result<List<UserSubscriptions>>>
}
