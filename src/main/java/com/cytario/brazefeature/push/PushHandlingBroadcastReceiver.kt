/*
 * Passes Braze's opened-notification routing as a block to
 * NotificationOpenGuard.runIfNotificationOpened, which decides for each received intent whether
 * that routing runs.
 */
package com.cytario.brazefeature.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.braze.push.BrazeNotificationUtils
import push.NotificationOpenGuard

class PushHandlingBroadcastReceiver : BroadcastReceiver() {
    private val pushProcessor = NotificationOpenGuard()
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        pushProcessor.runIfNotificationOpened(intent) {
            BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(
                context,
                intent,
            )
        }
    }
}
