/*
 * Repository for notifications, backed by one data source. Grouped notifications go through a
 * network-bound resource: its network side maps the source's flow, and its cache side maps stored
 * notifications. Unread notifications are returned directly as a mapped flow. One mapper instance
 * is shared by every path, and passing useCache as false clears the data source's cache before the
 * query is made.
 */
package app.notifications7

import app.common.DataState
import app.notifications.NotificationsRepository
import app.notifications.data.NotificationsDataSource
import app.notification.NotificationMapper
import app.notifications.model.Notification
import flow.network.FlowNetworkBoundResource
import kotlinx.coroutines.flow.Flow

class NotificationsRepositoryImpl(
    private val dataSource: NotificationsDataSource,
) : NotificationsRepository {

    private val mapper = NotificationMapper()

    /**
     * Only the ids of the given notifications reach the data source.
     */
    override suspend fun markAsRead(firebaseId: String, notifications: List<Notification>) =
        dataSource.markAsRead(firebaseId, notifications.map { it.id })

    override fun fetchGroupedNotifications(
        firebaseId: String,
        limitSize: Int,
        useCache: Boolean,
    ): Flow<DataState<List<Notification>>> = object : FlowNetworkBoundResource<List<Notification>>() {

        override fun fetchFromNetwork(): Flow<List<Notification>> {
            return GroupedNotificationsFlow(queryNotifications(firebaseId, limitSize, useCache), mapper)
        }

        override fun loadFromDb(): List<Notification> {
            return mapper.mapNotifications(dataSource.getCachedNotifications(firebaseId))
        }
    }.asFlow()

    override fun fetchUnreadNotifications(
        firebaseId: String,
        limitSize: Int,
        useCache: Boolean,
    ): Flow<List<Notification>> {
        // The cache is cleared when this method is called, not when the returned flow is
        // collected; both branches then run the same query.
        val queriedNotifications = if (useCache.not()) {
            dataSource.clearCache()
            dataSource.fetchUnreadNotifications(firebaseId, limitSize)
        } else {
            dataSource.fetchUnreadNotifications(firebaseId, limitSize)
        }
        return UnreadNotificationsFlow(queriedNotifications, mapper)
    }

    private fun queryNotifications(
        firebaseId: String,
        limitSize: Int,
        useCache: Boolean,
    ) = if (useCache.not()) {
        dataSource.clearCache()
        dataSource.fetchNotifications(firebaseId, limitSize)
    } else {
        dataSource.fetchNotifications(firebaseId, limitSize)
    }
}
