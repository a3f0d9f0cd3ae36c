package app.notifications2

import kotlinx.coroutines.flow.Flow

/**
 * The number of the user's unread notifications, for the profile tab's badge.
 */
interface FetchUnreadNotificationsSizeUseCase {
    fun fetchUnreadNotificationsSize(firebaseId: String): Flow<Int>
}
