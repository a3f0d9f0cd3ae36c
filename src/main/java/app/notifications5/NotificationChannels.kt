/*
 * Supplies the single channel id shared by the push handler and the channel setup.
 */
package app.notifications5

object NotificationChannels {

    private val DEFAULT_CHANNEL = NotificationChannelId("fcm_default_channel")

    fun getDefaultChannel() = DEFAULT_CHANNEL
}
