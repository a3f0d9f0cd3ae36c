package app.notifications

import app.common.DataState
import kotlinx.coroutines.flow.Flow

/**
 * Local notification store keyed by firebaseId; limitSize caps the number of notifications
 * returned.
 */
interface NotificationsRepository {

    suspend fun addLocalNotifications(
        firebaseId: String,
        notifications: MutableList<Notification>
    )

    fun getLocalNotificationsFlow(
        firebaseId: String,
        limitSize: Int,
        useCache: Boolean
    ): Flow<List<Notification>>

    /**
     * Same parameters as getLocalNotificationsFlow, but each emission is wrapped in DataState.
     */
    fun getLocalNotificationsDataState(
        firebaseId: String,
        limitSize: Int,
        useCache: Boolean
    ): Flow<DataState<List<Notification>>>


}
