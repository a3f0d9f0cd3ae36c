/*
 * Builds notification groups from repository lists by nesting groupBy on locKey, postId, commentId
 * and replyId. getGroupedNotifications passes a badge limit from remote config to the repository
 * and maps each emitted list through groupNotifications. Upstream work runs on Dispatchers.IO. The
 * limit is read once, on first use, and then cached.
 */
package app.notifications2

import app.common.DataState
import app.notifications.NotificationsRepository
import app.notifications.model.Notification2
import app.notifications.model.NotificationGroup
import config.remote.RemoteConfigReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GroupedNotificationsUseCase(
    private val repository: NotificationsRepository,
    private val remoteConfigReader: RemoteConfigReader
) : GetGroupedNotificationsUseCase {

    /**
     * The remote value is read lazily and doubled, so a config value of 10 sends 20 to the
     * repository. Later config changes are not picked up.
     */
    private val badgeLimit = lazy { remoteConfigReader.getLong("alertsBadgeLimit").toInt() * 2 }
    private val alertsBadgeLimit: Int
        get() = badgeLimit.value

    private class NotificationTimeComparator : Comparator<Notification2> {
        /**
         * The arguments are swapped, so the sort is descending and the newest notification comes
         * first.
         */
        override fun compare(o1: Notification2, o2: Notification2) =
            compareValues(o2.date, o1.date)
    }

    private class NotificationDateComparator : Comparator<NotificationGroup> {
        /**
         * Groups are ordered by the date of their first notification, newest first. Because
         * compareValues ranks null below any value, groups with no first notification end up last.
         */
        override fun compare(o1: NotificationGroup, o2: NotificationGroup) =
            compareValues(o2.firstNotification?.date, o1.firstNotification?.date)
    }

    // Groups the notifications four levels deep; in each group the newest one is kept apart from the rest.
    private fun groupNotifications(notifications: List<Notification2>): List<NotificationGroup> {
        val result = mutableListOf<NotificationGroup>()

        val groupedByCategory = notifications.groupBy { it.locKey }
        // Each step nests one more map level, so the leaves are lists keyed by category, then
        // postId, commentId and replyId.
        val groupedBySubcategory = groupedByCategory.mapValues { it.value.groupBy { it.postId } }
        val groupedBySource = groupedBySubcategory.mapValues{ it.value.mapValues { it.value.groupBy { it.commentId } } }
        val groupedByStatus = groupedBySource.mapValues { it.value.mapValues { it.value.mapValues { it.value.groupBy { it.replyId } } } }

        for ((category, subcategory) in groupedByStatus) {
            for ((subcategoryValue, source) in subcategory) {
                for ((sourceValue, status) in source) {
                    for ((statusValue, notificationGroups) in status) {
                        val sortedNotificationGroups = notificationGroups.sortedWith(
                            NotificationTimeComparator()
                        )
                        // groupBy never produces empty lists, so the first slice always holds
                        // exactly the newest item. For example, sorted [c, b, a] gives first [c]
                        // and rest [b, a].
                        result += NotificationGroup(
                            category,
                            subcategoryValue,
                            sourceValue,
                            statusValue,
                            sortedNotificationGroups.subList(0, minOf(1, sortedNotificationGroups.size)),
                            if (1 < sortedNotificationGroups.size) {
                                sortedNotificationGroups.subList(1, sortedNotificationGroups.size)
                            } else {
                                emptyList()
                            }
                        )
                    }
                }
            }
        }

        return result.sortedWith(NotificationDateComparator())
    }

    override fun getGroupedNotifications(
        firebaseId: String,
        useCache: Boolean
    ): Flow<DataState<List<NotificationGroup>>> {
        return repository.fetchGroupedNotifications(firebaseId, alertsBadgeLimit, useCache).map {
            // A null list inside the state becomes an empty list instead of being grouped.
            it.map { list -> list?.let { groupNotifications(it) } ?: emptyList() }
        }.flowOn(Dispatchers.IO)
    }
}
