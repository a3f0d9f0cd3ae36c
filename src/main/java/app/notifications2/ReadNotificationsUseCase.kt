/*
 * Contract for marking the given notifications as read for a firebaseId.
 */
package app.notifications2

import app.notifications.model.Notification2

interface ReadNotificationsUseCase {
    suspend fun readNotifications(firebaseId: String, notifications: List<Notification2>)
}
