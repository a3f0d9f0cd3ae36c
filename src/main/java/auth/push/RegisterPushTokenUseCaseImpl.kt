/*
 * Sends the current FCM token to the push token repository under the user's Firebase ID. It does
 * nothing unless both the ID and the token are available.
 */
package auth.push

import app.auth9.PushTokenRepository
import auth.usecase.FirebaseIdStatusProvider as GetFirebaseIdUseCase
import auth.usecase.FirebaseIdStatusProvider.FirebaseIdStatus as FirebaseIdResult
import auth.usecase.FirebaseIdStatusProvider.FirebaseIdStatus.Available as FirebaseIdSuccess

class RegisterPushTokenUseCaseImpl(
    private val getFirebaseIdUseCase: GetFirebaseIdUseCase,
    private val pushTokenRepository: PushTokenRepository
) : RegisterPushTokenUseCase {

    override suspend fun execute() {
        val firebaseResult: FirebaseIdResult = getFirebaseIdUseCase.execute()
        // Any status other than Available ends the call quietly, before the token is even read.
        if (firebaseResult !is FirebaseIdSuccess) {
            return
        }
        // A null token from the repository also ends the call without an update.
        val pushToken = pushTokenRepository.retrieveFCMToken() ?: return

        pushTokenRepository.updateFirebaseNewToken(
            firebaseResult.firebaseId.id,
            pushToken.token
        )
    }
}
