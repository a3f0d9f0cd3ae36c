package app.notifications2

import app.notifications.NotificationsRepository
import app.notifications.model.Notification2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReadNotificationsUseCaseImpl(private val repository: NotificationsRepository) : ReadNotificationsUseCase {

    override suspend fun readNotifications(firebaseId: String, notifications: List<Notification2>) {
        // Runs the repository call on Dispatchers.IO and resumes the caller only after it
        // completes.
        withContext(Dispatchers.IO) {
            repository.markAsRead(firebaseId, notifications)
        }
    }
}
