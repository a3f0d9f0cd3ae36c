/*
 * Hands back the repository's settings flow for the user as is, so emission timing, failures and
 * any caching come from the repository alone.
 */
package app.notifications3

import app.notifications.NotificationSettingsRepository
import com.cytario.teide.authentication.data.model.notifications.NotificationSettings
import kotlinx.coroutines.flow.Flow

class NotificationSettingsSourceImpl(
    private val repository: NotificationSettingsRepository
) : NotificationSettingsSource {

    override fun getNotificationSettings(userId: String): Flow<Result<NotificationSettings>> {
        return repository.fetchPreferencesSettings(userId)
    }
}
