/*
 * Passes each setting change straight to the repository, with the user id, setting type and
 * checked state as given, and adds no checks or caching.
 */
package app.notifications3

import app.notifications.NotificationSettingsRepository
import app.notifications4.NotificationTopicsSettingType

class NotificationSettingUpdaterImpl(
    private val repository: NotificationSettingsRepository
) : NotificationSettingUpdater {

    override suspend fun updateSetting(
        userId: String,
        setting: NotificationTopicsSettingType,
        isChecked: Boolean
    ) {
        repository.updateNotificationSetting(userId, setting, isChecked)
    }
}
