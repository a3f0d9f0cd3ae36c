package app.notifications5

/**
 * The id a notification channel is registered and posted under.
 */
data class NotificationChannelId(val id: String)
