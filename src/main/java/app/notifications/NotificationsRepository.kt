/*
 * Declares how a user's notifications, keyed by firebaseId, are read and marked. The two Flow
 * queries share the limitSize and useCache parameters and differ only in that one wraps each
 * emission in DataState. A suspend call marks a given list as read.
 */
package app.notifications

import app.common.DataState
import app.notifications.model.Notification
import kotlinx.coroutines.flow.Flow

interface NotificationsRepository {

    suspend fun markAsRead(
        firebaseId: String,
        notifications: List<Notification>
    )

    fun fetchUnreadNotifications(
        firebaseId: String,
        limitSize: Int,
        useCache: Boolean
    ): Flow<List<Notification>>

    /**
     * Same parameters as fetchUnreadNotifications, but each emission is wrapped in DataState.
     */
    fun fetchGroupedNotifications(
        firebaseId: String,
        limitSize: Int,
        useCache: Boolean
    ): Flow<DataState<List<Notification>>>


}
