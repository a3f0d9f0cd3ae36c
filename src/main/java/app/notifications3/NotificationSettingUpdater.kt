/*
 * Contract for saving one notification topic setting as on or off.
 */
package app.notifications3

import app.notifications4.NotificationTopicsSettingType

interface NotificationSettingUpdater {
    suspend fun updateSetting(userId: String, setting: NotificationTopicsSettingType, isChecked: Boolean)
}
