/*
 * Contract for registering a notification channel under a given id.
 */
package app.notifications5

interface NotificationChannelRegistrar {
    fun createChannel(channelID: NotificationChannelId)
}
