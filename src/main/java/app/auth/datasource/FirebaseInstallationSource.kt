/*
 * Fetches the Firebase installation id and the FCM token, suspending on each Play Services task
 * with await and running the work on the injected dispatcher, IO by default.
 */
package app.auth.datasource

import app.extensions.logTaggedMessage
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import logging.Logger

class FirebaseInstallationSource(
    private val firebaseInstanceId: FirebaseInstallations,
    private val firebaseMessaging: FirebaseMessaging,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : InstallationDataSource {
    override suspend fun fetchId(): String = withContext(dispatcher) {
        // apply logs the id and still returns it as the result.
        firebaseInstanceId.id.await().apply {
            // Timber.tag sets the tag for the next log call only, so it must stay right before
            // Timber.i.
            Timber.tag("FIREBASE_INSTANCE_ID")
            Timber.i(this)
        }
    }

    // Gives up if the FCM token is not fetched within 10 seconds
    override suspend fun fetchTokenAsync(): String = withTimeout(10_000) {
        // The timeout wraps the dispatcher switch, so it covers the whole fetch; on expiry the
        // caller gets a TimeoutCancellationException.
        withContext(dispatcher) {
            Logger.logTaggedMessage("AuthFeature", "tokenAsync Fetching FCM token")
            firebaseMessaging.token.await()
        }
    }

    companion object
}
