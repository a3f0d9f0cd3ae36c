/*
 * Runs a block only for Braze notification-opened intents and logs any exception it throws,
 * wrapped, instead of propagating it.
 */
package push

import android.content.Intent
import app.error6.WrappedException

class NotificationOpenGuard {

    fun runIfNotificationOpened(intent: Intent, block: () -> Unit) {
        if (intent.action == "com.braze.push.intent.NOTIFICATION_OPENED")
            try {
                block()
            } catch (ex: Exception) {
                timber.log.Timber.e(WrappedException(ex))
            }
    }

}
