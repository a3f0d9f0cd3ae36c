/*
 * Contract for a stream of a user's notification settings, each wrapped in Result.
 */
package app.notifications3

import com.cytario.teide.authentication.data.model.notifications.NotificationSettings
import kotlinx.coroutines.flow.Flow

interface NotificationSettingsSource {
    fun getNotificationSettings(userId: String): Flow<Result<NotificationSettings>>
}
