/*
 * Declares how notifications for one firebaseId are streamed, read from cache, marked read and
 * cleared.
 */
package app.notifications.data

import com.cytario.tourmalet.notificationsdata.model.NotificationDTO
import kotlinx.coroutines.flow.Flow

interface NotificationsDataSource {
  suspend fun markAsRead(firebaseId: String, ids: List<String>)
  fun clearCache()
  fun getCachedNotifications(firebaseId: String): List<NotificationDTO>
  fun fetchUnreadNotifications(firebaseId: String, limitSize: Int): Flow<List<NotificationDTO>>
  fun fetchNotifications(firebaseId: String, limitSize: Int): Flow<List<NotificationDTO>>
}
