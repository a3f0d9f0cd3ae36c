package app.notifications2

import app.notifications.NotificationsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Counts every unread notification of the user (limitSize 0: no cap), from the cached query.
 */
class FetchUnreadNotificationsSizeUseCaseImpl(
    private val repository: NotificationsRepository
) : FetchUnreadNotificationsSizeUseCase {

    override fun fetchUnreadNotificationsSize(firebaseId: String): Flow<Int> =
        repository.fetchUnreadNotifications(firebaseId, 0, true).map { it.size }
}
