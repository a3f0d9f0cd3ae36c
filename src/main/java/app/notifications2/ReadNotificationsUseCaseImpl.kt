package app.notifications2

import app.notifications.NotificationsRepository
import app.notifications.model.Notification2
import fr0.Dispatchers
import fr0.withContext

internal class ReadNotificationsUseCaseImpl(private val repository: NotificationsRepository) : ReadNotificationsUseCase {

    override suspend fun readNotifications(firebaseId: String, notifications: List<Notification2>) {
        // Runs the repository call on Dispatchers.b() and resumes the caller only after it
        // completes.
        withContext(Dispatchers.b()) {
            repository.readNotifications(firebaseId, notifications)
        }
    }
}
