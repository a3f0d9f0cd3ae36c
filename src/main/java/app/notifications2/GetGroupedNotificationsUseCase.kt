package app.notifications2

import app.common.DataState
import app.notifications.model.NotificationGroup
import kotlinx.coroutines.flow.Flow

interface GetGroupedNotificationsUseCase {
    fun getGroupedNotifications(firebaseId: String, useCache: Boolean): Flow<DataState<List<NotificationGroup>>>
}

/**
 * Observes the groups of [firebaseId], starting from the cached notifications.
 */
fun GetGroupedNotificationsUseCase.observeGroupedNotifications(firebaseId: String) =
    getGroupedNotifications(firebaseId, useCache = true)
