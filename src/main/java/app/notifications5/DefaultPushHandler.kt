/*
 * Turns a push message into a system notification on the default channel. The title and body come
 * from the payload's localization keys and are looked up in the app's string resources. Every data
 * entry is copied as an extra into the intent that opens the navigation screen when tapped.
 * Because it always returns true, it accepts every message it is given.
 */
package app.notifications5

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import logging.Logger

/**
 * One-shot: the content intent can be sent only once; an existing one takes the new extras.
 */
private const val ROUTE_FLAGS = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT

class DefaultPushHandler(private val context: Context) : PushMessageHandler {

    override fun handleMessage(remoteMessage: RemoteMessage): Boolean {
        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Logger.instance.log("Message Notification Body: ${it.body}")
        }

        // The channel id must match the one the permission controller registers; from Android 8
        // on, a notification posted to a channel that was never created is not shown.
        val defaultChannel = NotificationChannels.getDefaultChannel()
        val builder =
            NotificationCompat.Builder(context, defaultChannel.id)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))

        remoteMessage.notification?.run {
            titleLocalizationKey?.let { titleKey ->
                try {
                    // A failing lookup, such as format arguments that don't fit the string, is
                    // logged and leaves the title unset; the body below is handled the same way.
                    builder.setContentTitle(getLocalizedString(titleKey, titleLocalizationArgs ?: arrayOf()))
                } catch (e: Exception) {
                    Logger.instance.log("Title Localization key: ${e.message}")
                }
            }

            bodyLocalizationKey?.let { bodyKey ->
                try {
                    builder.setContentText(getLocalizedString(bodyKey, bodyLocalizationArgs ?: arrayOf()))
                } catch (e: Exception) {
                    Logger.instance.log("Body Localization key: ${e.message}")
                }
            }
        }
        with(builder) {
            setAutoCancel(true)

            val extras = bundleOf(
                "click" to true
            )
            // Data entries are added after the click flag, so a data key named click replaces it
            // with a string value.
            remoteMessage.data.forEach { (key, value) -> extras.putString(key, value) }
            setContentIntent(
                PendingIntent.getActivity(
                    context, 0,
                    Intent(context, NavigationActivity::class.java).putExtras(extras),
                    pendingIntentFlags()
                )
            )

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // With notification id 0 and request code 0, each new notification replaces the one
            // before it, and the update flag overwrites the earlier intent's extras.
            notificationManager.notify(0, build())
        }

        return true
    }

    // Resolves a string resource by name, falling back to the name itself.
    private fun getLocalizedString(strName: String, strData: Array<String>): String {
        val id = context.resources.getIdentifier(strName, "string", context.packageName)
        // Example: a key with no matching resource, say welcome_title, is shown as the raw key
        // text; a found resource is formatted with the payload's arguments.
        return if (id == 0) strName else context.getString(id, *strData)
    }

    private fun pendingIntentFlags(): Int {
        // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get the route flags
        // alone.
        val immutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }
        return ROUTE_FLAGS or immutableFlag
    }
}
