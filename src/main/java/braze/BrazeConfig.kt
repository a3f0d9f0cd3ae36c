/*
 * Holds the API key and Firebase Cloud Messaging sender ID key together.
 */
package braze

data class BrazeConfig(
    val apiKey: ApiKey,
    val firebaseCloudMessagingSenderIdKey: FirebaseCloudMessagingSenderIdKey,
)
