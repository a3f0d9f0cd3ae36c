/*
 * Sends incoming push messages through an ordered list of handlers and stores refreshed push
 * tokens. Dispatch stops at the first handler that returns true, so list order sets priority.
 * onNewToken blocks the calling thread while it looks up the Firebase id.
 */
package app.notifications5

import com.google.firebase.messaging.RemoteMessage
import app.auth9.PushTokenRepository
import auth.usecase.FirebaseIdStatusProvider
import kotlinx.coroutines.runBlocking

class MessagingServiceDelegate(
    private val handlers: List<PushMessageHandler>,
    private val pushTokenRepositoryFactory: () -> PushTokenRepository,
    private val getFirebaseIdUseCaseFactory: () -> FirebaseIdStatusProvider
) {

    // Hands the message to each handler in turn until one accepts it.
    fun dispatchMessage(remoteMessage: RemoteMessage) {
        handlers.find { it.handleMessage(remoteMessage) }
    }

    fun onNewToken(token: String) {
        runBlocking {
            val getFirebaseIdUseCase = getFirebaseIdUseCaseFactory()
            // The token is saved only when the id is available; any other status drops it without
            // retrying.
            when (val firebaseId = getFirebaseIdUseCase.execute()) {
                is FirebaseIdStatusProvider.FirebaseIdStatus.Available -> {
                    pushTokenRepositoryFactory().updateFirebaseNewToken(firebaseId.firebaseId.id, token)
                }
                else -> Unit
            }
        }
    }
}
