/*
 * Returns the profile's stored notification preferences. If the profile, its fcm block or its
 * preferences is null, it returns a new NotificationSettings built around default
 * DirectNotificationSettings.
 */
package app.auth.mapper

import com.cytario.teide.authentication.data.model.notifications.DirectNotificationSettings
import com.cytario.teide.authentication.data.model.notifications.NotificationSettings
import com.cytario.teide.authentication.data.model.notifications.Profile

class NotificationSettingsMapper {
    fun resolveNotificationSettings(input: Profile?): NotificationSettings {
        return input?.fcm?.preferences ?: NotificationSettings(DirectNotificationSettings())
    }
}
