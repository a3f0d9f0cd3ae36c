/*
 * Streams the user's subscriptions; a successful Result may hold null instead of a list.
 */
package sonic.user

import com.cytario.tourmalet.base.model.UserSubscriptions
import kotlinx.coroutines.flow.Flow

interface UserSubscriptionsDataSource {
    fun fetchUserSubscriptions(): Flow<Result<List<UserSubscriptions>?>>
}
