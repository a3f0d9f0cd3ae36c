/*
 * Swaps the push token registered for a profile: updateFirebaseNewToken reads the current
 * installation token through retrieveFCMToken, removes it from the registration source, then adds
 * the new one.
 */
package app.auth9

import app.auth.datasource.InstallationDataSource
import app.auth.datasource.RegistrationTokenSource
import logging.Logger
import java.util.concurrent.CancellationException

internal class PushTokenRepositoryImpl(
    private val profileDataSource: RegistrationTokenSource,
    private val firebaseInstallationDataSource: InstallationDataSource,
) : PushTokenRepository {

    override suspend fun updateFirebaseNewToken(firebaseAuthID: String, newToken: String) {
        // Drop the currently registered token before registering the new one
        retrieveFCMToken()?.let { oldToken ->
            profileDataSource.removeRegistrationTokens(firebaseAuthID, oldToken.token)
        }
        // Runs even when no old token was fetched.
        profileDataSource.updateRegistrationTokens(firebaseAuthID, newToken)
    }

    override suspend fun retrieveFCMToken(): PushToken? {
        return try {
            val newToken = firebaseInstallationDataSource.fetchTokenAsync()
            PushToken(newToken)
        } catch (e: Exception) {
            // Logged before the cancellation check, so cancellations are logged too; other
            // failures yield null.
            Logger.e(e)
            // Coroutine cancellation must propagate
            if (e is CancellationException) {
                throw e
            }
            null
        }
    }
}
