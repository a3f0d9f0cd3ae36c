package braze

/**
 * The Firebase Cloud Messaging sender id that BrazeConfig carries for Braze's push registration.
 */
@JvmInline
value class FirebaseCloudMessagingSenderIdKey(val value: String)
