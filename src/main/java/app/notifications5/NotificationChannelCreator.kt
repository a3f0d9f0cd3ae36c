/*
 * Registers a notification channel under the given id, with a label taken from a string resource
 * and default importance. The platform keeps existing channels, so calling it again with the same
 * id does not create a duplicate.
 */
package app.notifications5

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.res.Resources
import com.cytario.tourmalet.R

class NotificationChannelCreator(
    private val notificationManager: NotificationManager,
    private val resources: Resources
) : NotificationChannelRegistrar {
    override fun createChannel(channelID: NotificationChannelId) {
        val name = resources.getString(R.string.fcm_fallback_notification_channel_label)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel(channelID.id, name, importance)
        notificationManager.createNotificationChannel(mChannel)
    }
}
