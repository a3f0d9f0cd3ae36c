/*
 * Declares access to a user's notification settings, keyed by firebaseId. Reading returns a Flow
 * of Result. There are two suspend writes: one toggles a single NotificationTopicsSettingType, and
 * one stores a map of topic keys to enabled flags.
 */
package app.notifications

import app.notifications4.NotificationTopicsSettingType
import com.cytario.teide.authentication.data.model.notifications.NotificationSettings
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

interface NotificationSettingsRepository {

    fun fetchPreferencesSettings(firebaseId: String)  : Flow<Result<NotificationSettings>>

    suspend fun updateNotificationSetting(firebaseId: String, setting: NotificationTopicsSettingType, isChecked: Boolean)

    suspend fun updateTopicSettings(firebaseId: String, topics: HashMap<String, Boolean>)


}
