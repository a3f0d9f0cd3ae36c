/*
 * Contract for reading the current push token and registering a replacement.
 */
package app.auth9

interface PushTokenRepository {
    suspend fun updateFirebaseNewToken(firebaseAuthID: String, newToken: String)
    suspend fun retrieveFCMToken(): PushToken?
}
