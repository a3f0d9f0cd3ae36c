/*
 * Creates the default notification channel in a way that depends on the API level. On Android 13
 * and later, the channel is created only once posting permission is held: the user is asked when
 * it is missing, and the channel is made if they grant it. On Android 8 to 12 it is created at
 * once, and below 8 nothing happens. The sdkInt parameter lets the caller set the version.
 */
package app.notifications5

import android.os.Build

class NotificationPermissionController(
    private val postPermission: PostPermission,
    private val notificationManager: NotificationChannelRegistrar,
    private val sdkInt: Int = Build.VERSION.SDK_INT
) {

    fun setUp() {
        if (isTiramisuOrLater()) {
            createChannelIfPermitted()
        } else if (isOreoOrLater()) {
            createDefaultChannel()
        }
    }

    private fun createChannelIfPermitted() {
        if (hasPostPermission()) {
            createDefaultChannel()
        } else {
            requestPostPermission()
        }
    }

    private fun createDefaultChannel() {
        notificationManager.createChannel(NotificationChannels.getDefaultChannel())
    }

    private fun requestPostPermission() {
        postPermission.requestPermission { isGranted -> if (isGranted) createDefaultChannel() }
    }

    private fun isOreoOrLater() = sdkInt >= Build.VERSION_CODES.O

    private fun hasPostPermission() = postPermission.hasPermission()

    private fun isTiramisuOrLater(): Boolean {
        return sdkInt >= Build.VERSION_CODES.TIRAMISU
    }
}
