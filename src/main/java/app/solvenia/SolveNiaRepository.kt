/*
 * Declares the source of a user's subscriptions as a stream of Result lists.
 */
package app.solvenia

import com.cytario.tourmalet.base.model.UserSubscriptions
import kotlinx.coroutines.flow.Flow

interface SolveNiaRepository {
    fun fetchUserSubscriptions(firebaseUID: String): Flow<Result<List<UserSubscriptions>>>
}
