/*
 * Receives broadcast intents and starts the app's launch activity only when the push guard reports
 * a notification open.
 */
package com.cytario.tourmalet.app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import push.NotificationOpenGuard as PushHandler

class PushHandlingBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Nothing else happens here, so whether the app launches depends entirely on the guard's
        // callback.
        pushHandler.runIfNotificationOpened(intent) { launchApp(context) }
    }

    private fun launchApp(context: Context) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage("com.cytario.tourmalet")
        context.startActivity(launchIntent)
    }

    private val pushHandler: PushHandler = PushHandler()
}
