package app.auth9

/**
 * The FCM token fetched for this installation.
 */
data class PushToken(val token: String)
