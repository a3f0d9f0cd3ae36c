/*
 * Resets the session: it signs out, signs in anonymously, deletes the account, refetches remote
 * config, then resets analytics.
 */
package app.session2

import app.account2.UserRepository
import analytics.AnalyticsHolder
import app.auth4.AuthRepository
import app.extensions.logTaggedMessage
import config.remote.RemoteConfigWrapper
import kotlinx.coroutines.withTimeout
import logging.Logger

class ResetFirebaseUseCaseImpl(private val firebaseAuthRepository: AuthRepository,
                               private val remoteConfigWrapper: RemoteConfigWrapper,
                               private val privateProfileRepository: UserRepository,
) : app.session2.TokenRefresher {
    override suspend fun execute() {
        Logger.tree.logTaggedMessage("AuthFeature", "ResetFirebaseUsecase executed")
        // If sign-out takes longer than 15 seconds, this throws a timeout cancellation and none of
        // the later steps run.
        withTimeout(15000L) {
            firebaseAuthRepository.signOut().await()
        }
        firebaseAuthRepository.signInAnonymously()

        privateProfileRepository.deleteAccount()
        remoteConfigWrapper.executeConfigAsync(true)

        // Skipped when no analytics instance is held.
        AnalyticsHolder.current()?.reset()

    }


}
